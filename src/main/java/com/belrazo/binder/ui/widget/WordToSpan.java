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

import java.util.Locale;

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
            String lowerText = text.toLowerCase(Locale.getDefault());
            String lowerWord = word.toLowerCase(Locale.getDefault());
            int start = lowerText.indexOf(lowerWord);
            while (start >= 0) {
                spannable.setSpan(new BackgroundColorSpan(highlightColor), start, start + lowerWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                start = lowerText.indexOf(lowerWord, start + lowerWord.length());
            }
        }
        result = spannable;
        return this;
    }

    public void apply(TextView view) {
        view.setText(result);
    }
}
