/*
 * Typeface helpers of the chat screens, declared nowhere in the tree; written from its callers,
 * which make titles bold.
 */
package com.belrazo.binder.ui.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public final class MXTypefaceUtils {

    private MXTypefaceUtils() {
    }

    public static void applyBoldFont(Context context, TextView textView) {
        if (textView != null) {
            textView.setTypeface(textView.getTypeface(), Typeface.BOLD);
        }
    }
}
