/*
 * Highlights a search keyword in a text: every occurrence (case ignored) gets the highlight colour
 * as its background, and the result is set on a TextView. Declared nowhere in the tree; written
 * from its callers, the search result adapters (highlight(name, keyword).apply(view)).
 */
package com.belrazo.binder.ui.widget;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BackgroundColorSpan;
import android.widget.TextView;

public class WordToSpan {

    private int highlightColor;
    private CharSequence result;

    public void setHighlightColor(int color) {
        highlightColor = color;
    }

    public WordToSpan highlight(String text, String word) {
        if (text == null) {
            result = null;
            return this;
        }
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(word)) {
            int start = indexOfIgnoreCase(text, word, 0);
            while (start >= 0) {
                spannable.setSpan(new BackgroundColorSpan(highlightColor), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = indexOfIgnoreCase(text, word, start + word.length());
            }
        }
        result = spannable;
        return this;
    }

    private static int indexOfIgnoreCase(String text, String word, int from) {
        for (int i = from; i <= text.length() - word.length(); i++) {
            if (text.regionMatches(true, i, word, 0, word.length())) {
                return i;
            }
        }
        return -1;
    }

    public void apply(TextView view) {
        view.setText(result);
    }
}
