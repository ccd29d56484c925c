/*
 * Shows the health tips with exit and submit buttons. Each button dismisses the dialog, then calls
 * the matching listener method, and nothing else closes it.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.my.sdk.R;

public class HealthTipsDialog {

    public static void show(Context context, final Listener listener) {
        // A null message leaves the layout's own text unchanged.
        Dialog dialog = Dialogs.show(context, R.layout.dialog_health_tips, null);
        Dialogs.onTap(dialog, R.id._TextViewExit, new Runnable() {
            @Override
            public void run() {
                listener.onExit();
            }
        });
        Dialogs.onTap(dialog, R.id._TextViewSubmit, new Runnable() {
            @Override
            public void run() {
                listener.onSubmit();
            }
        });
    }

    public interface Listener {
        void onExit();
        void onSubmit();
    }
}
