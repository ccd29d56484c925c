package com.my.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.my.sdk.R;

/**
 * The shared parts of the small dialogs, built like UserAgreementDialog: only their buttons close
 * them.
 */
final class Dialogs {

    static Dialog show(Context context, int layout, String message) {
        View dialogView = View.inflate(context, layout, null);
        Dialog dialog = new Dialog(context, R.style.AppDiaLogTheme);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        if (message != null) {
            ((TextView) dialogView.findViewById(R.id._TextViewMessage)).setText(message);
        }
        dialog.show();
        return dialog;
    }

    /**
     * A dialog whose confirm button runs the action; its cancel button, where it has one, only
     * closes it.
     */
    static void confirm(Context context, int layout, String message, Runnable onConfirm) {
        Dialog dialog = show(context, layout, message);
        if (dialog.findViewById(R.id._TextViewCancel) != null) {
            onTap(dialog, R.id._TextViewCancel, null);
        }
        onTap(dialog, R.id._TextViewConfirm, onConfirm);
    }

    /**
     * A tap on the view dismisses the dialog, then runs the action (if any).
     */
    static void onTap(final Dialog dialog, int viewId, final Runnable action) {
        dialog.findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (action != null) {
                    action.run();
                }
            }
        });
    }
}
