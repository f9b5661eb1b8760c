/*
 * The chat screens' shared progress indicator, declared nowhere in the tree; written from its
 * callers: show(context), show(context, message) and show(context, cancelable) put one progress
 * dialog over the given activity (a newer call replaces the one showing), dismiss() closes it;
 * destory(context) closes it when it shows over that context (a screen going away).
 */
package com.belrazo.binder.ui.common;

import android.app.ProgressDialog;
import android.content.Context;

public final class MXProgressHUD {

    private static ProgressDialog dialog;
    private static Context owner;

    private MXProgressHUD() {
    }

    public static void show(Context context) {
        show(context, null, false);
    }

    public static void show(Context context, String message) {
        show(context, message, false);
    }

    public static void show(Context context, boolean cancelable) {
        show(context, null, cancelable);
    }

    private static void show(Context context, String message, boolean cancelable) {
        if (context == null) {
            return;
        }
        dismiss();
        dialog = new ProgressDialog(context);
        owner = context;
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
    }

    public static void destory(Context context) {
        if (context != null && context == owner) {
            dismiss();
        }
    }
}
