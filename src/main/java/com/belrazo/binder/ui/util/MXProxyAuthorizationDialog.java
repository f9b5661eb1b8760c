/*
 * The dialogs of the chat's proxy sign-in, declared nowhere in the tree; written from their caller
 * ApplicationDelegate: a warning with one button whose dismissal reports onCancelled, and a dialog
 * around a given view (the proxy's user name and password) that reports onConfirmed or
 * onCancelled.
 */
package com.belrazo.binder.ui.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public final class MXProxyAuthorizationDialog {

    public interface OnAlertDialogListener {
        void onCancelled();
    }

    public interface OnCustomizedDialogListener {
        void onConfirmed();

        void onCancelled();
    }

    private MXProxyAuthorizationDialog() {
    }

    public static void showAlert(Context context, String message, int buttonText,
                                 final OnAlertDialogListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .setOnDismissListener(dialog -> listener.onCancelled())
                .show();
    }

    public static void showCustomizedDialog(Context context, String title, View view, int buttonText,
                                            final OnCustomizedDialogListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(view)
                .setPositiveButton(buttonText, (dialog, which) -> listener.onConfirmed())
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> listener.onCancelled())
                .setOnCancelListener(dialog -> listener.onCancelled())
                .show();
    }
}
