/*
 * The chat screens' device helpers, declared nowhere in the tree; written from its callers, with
 * only the members the compiling ones use (hiding the soft keyboard from a view, dp to pixels,
 * the screen density, long toasts).
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public final class UIDevice {

    private UIDevice() {
    }

    public static void hideSoftKeyboard(Context context, View view) {
        AndroidUtils.hideSoftKeyboard(context, view);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * getDensity(context) + 0.5f);
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static void showLongToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
