package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.my.sdk.R;

import unnamed.MainThreadPoster;

public class BannedDialog {

    /**
     * Callers may be on any thread: the dialog is built on the main thread.
     */
    public static void show(final Context context, final String message, final Listener listener) {
        MainThreadPoster.getInstance().post(new Runnable() {
            @Override
            public void run() {
                Dialog dialog = Dialogs.show(context, R.layout.dialog_banned, message);
                Dialogs.onTap(dialog, R.id._TextViewConfirm, new Runnable() {
                    @Override
                    public void run() {
                        listener.onConfirm();
                    }
                });
            }
        });
    }

    public interface Listener {
        void onConfirm();
    }
}
