/*
 * Shows the banned notice with the caller's message. Only its buttons close it, and the confirm
 * button first dismisses the dialog, then calls the listener.
 */
package com.my.app.ui.dialog;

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
                // Dialogs.confirm also wires a cancel button if the layout has one. That button
                // only closes the dialog and never reaches the listener.
                Dialogs.confirm(context, R.layout.dialog_banned, message, new Runnable() {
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
