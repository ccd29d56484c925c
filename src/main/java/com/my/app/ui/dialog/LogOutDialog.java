package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.my.sdk.R;

public class LogOutDialog {

    /**
     * Cancel only closes the dialog.
     */
    public static void show(Context context, final Listener listener) {
        Dialog dialog = Dialogs.show(context, R.layout.dialog_log_out, null);
        Dialogs.onTap(dialog, R.id._TextViewCancel, null);
        Dialogs.onTap(dialog, R.id._TextViewConfirm, new Runnable() {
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
