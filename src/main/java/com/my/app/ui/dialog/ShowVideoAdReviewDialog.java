package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.my.sdk.R;

/**
 * Stands in for a video ad while the app is under review: taking the reward gives the count,
 * closing gives a failure.
 */
public class ShowVideoAdReviewDialog {

    public static void show(Context context, final Listener listener, final int count) {
        Dialog dialog = Dialogs.show(context, R.layout.dialog_video_review, null);
        Dialogs.onTap(dialog, R.id._TextViewClose, new Runnable() {
            @Override
            public void run() {
                listener.onFailure();
            }
        });
        Dialogs.onTap(dialog, R.id._TextViewConfirm, new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(count);
            }
        });
    }

    public interface Listener {
        void onFailure();
        void onSuccess(long count);
    }
}
