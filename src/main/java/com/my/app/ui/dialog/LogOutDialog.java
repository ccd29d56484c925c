/*
 * Asks the user to confirm logging out. Confirm dismisses the dialog, then calls the listener, and
 * a cancel button, if present, only closes it.
 */
package com.my.app.ui.dialog;

import android.content.Context;

import com.my.sdk.R;

public class LogOutDialog {

    public static void show(Context context, final Listener listener) {
        Dialogs.confirm(context, R.layout.dialog_log_out, null, new Runnable() {
            @Override
            public void run() {
                listener.onConfirm();
            }
        });
    }

    public interface Listener {
        void onConfirm();
    }
}
