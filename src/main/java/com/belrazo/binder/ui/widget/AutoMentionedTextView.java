/*
 * An autocomplete field that filters suggestions only on the text after the last '@'. Choosing a
 * suggestion replaces that fragment with '@', the trimmed choice and a trailing space. An optional
 * listener receives the text after each '@' just before the default filtering runs.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import java.util.Objects;

public class AutoMentionedTextView extends AppCompatAutoCompleteTextView {

    private OnAutoMentionedListener mentionListener;

    public AutoMentionedTextView(Context context) {
        super(context);
        init();
    }

    public AutoMentionedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AutoMentionedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
    }

    @Override
    public void performFiltering(CharSequence text, int keyCode) {
        Objects.toString(text);
        String filterText = text.toString();
        int index = filterText.lastIndexOf('@');
        if (index != -1) {
            filterText = filterText.substring(index + 1);

            if (mentionListener != null) {
                mentionListener.onPerformFiltering(filterText);
            }

            super.performFiltering(filterText, keyCode);
        } else {
            this.dismissDropDown();
        }
    }

    @Override
    public void replaceText(CharSequence text) {
        Objects.toString(text);
        String currentText = super.getText().toString();
        int index = currentText.lastIndexOf('@');
        if (index != -1 && !TextUtils.isEmpty(text)) {
            currentText = currentText.substring(0, index);
            super.replaceText(String.format("%s@%s ", currentText, text.toString().trim()));
        } else {
            super.replaceText(text);
        }
    }

    /**
     * Holds one listener; each call replaces it, and null stops the notifications, as
     * performFiltering checks for it.
     */
    public void setOnAutoMentionedListener(OnAutoMentionedListener listener) {
        mentionListener = listener;
    }

    public interface OnAutoMentionedListener {

        void onPerformFiltering(CharSequence filterText);
    }
}
