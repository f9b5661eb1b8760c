/*
 * Stand-in for play-services-basement's InputMethodUtils, which the basement version in the build
 * (18.4.0) no longer has: hides the soft keyboard shown for the given view.
 */
package com.google.android.gms.common.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class InputMethodUtils {
    private InputMethodUtils() {
    }

    public static boolean hideSoftInput(Context context, View view) {
        InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return manager != null && manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
