/*
 * Appends the localized "edited" marker to a text and styles only that suffix as italic sans-serif
 * at the medium flow text size.
 */
package com.belrazo.binder.ui.util;

import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;

public class EditTagUtil {
    public static final String EDIT_TAG_FLAG = "~!@#_EDIT_TAG_~!@#";
    /**
     * Resolved once when the class loads, so a later locale change does not update it.
     */
    public static final String EDIT_TAG_STRING = (ApplicationDelegate.getString(R.string.edited) + "");

    public static SpannableStringBuilder getEditTagString(SpannableStringBuilder content) {
        content.append(EDIT_TAG_STRING);
        // Style 2 is italic and flag 18 is SPAN_INCLUSIVE_INCLUSIVE. The span covers the last
        // EDIT_TAG_STRING.length() characters, which are the ones just appended. The builder is
        // changed in place and returned.
        content.setSpan(new TextAppearanceSpan("sans-serif", 2,
                                ApplicationDelegate.getContext().getResources().getDimensionPixelSize(R.dimen.flow_text_size_medium), null, null), content.length() - EDIT_TAG_STRING.length(), content.length(), 18);
        return content;
    }
}
