/*
 * The chat screens' device helpers, declared nowhere in the tree; written from its callers, with
 * only the members the compiling ones use (hiding the soft keyboard from a view, dp to pixels).
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.view.View;

public final class UIDevice {

    private UIDevice() {
    }

    public static void hideSoftKeyboard(Context context, View view) {
        AndroidUtils.hideSoftKeyboard(context, view);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
