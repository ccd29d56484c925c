/*
 * Shows an error message with exit and retry buttons. Each button dismisses the dialog, then calls
 * the matching listener method, and nothing else closes it.
 */
package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.my.sdk.R;

public class ExceptionDialog {

    /**
     * The listener is read only when a button is tapped, so a null listener fails at the tap, not
     * here.
     */
    public static void show(Context context, String message, final Listener listener) {
        Dialog dialog = Dialogs.show(context, R.layout.dialog_exception, message);
        Dialogs.onTap(dialog, R.id._TextViewExit, new Runnable() {
            @Override
            public void run() {
                listener.onExit();
            }
        });
        Dialogs.onTap(dialog, R.id._TextViewRetry, new Runnable() {
            @Override
            public void run() {
                listener.onRetry();
            }
        });
    }

    public interface Listener {
        void onExit();
        void onRetry();
    }
}
