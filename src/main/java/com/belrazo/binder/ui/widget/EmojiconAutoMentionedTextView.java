/*
 * The chat's message and comment input: an emoji text field (EmojiconAutoCompleteTextView) that,
 * like AutoMentionedTextView, filters suggestions only on the text after the last '@', replaces
 * that fragment with '@', the trimmed choice and a space, and hands the text after the '@' to its
 * listener before filtering; a delete key press is also reported to its listener. Declared
 * nowhere in the tree; written from its callers (the chat, pager, flow and to-do inputs) and from
 * AutoMentionedTextView.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;

import com.belrazo.widget2.EmojiconAutoCompleteTextView;

public class EmojiconAutoMentionedTextView extends EmojiconAutoCompleteTextView {

    private OnAutoMentionedListener mentionListener;
    private OnDelKeyEventListener delKeyEventListener;

    public EmojiconAutoMentionedTextView(Context context) {
        super(context);
    }

    public EmojiconAutoMentionedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconAutoMentionedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void performFiltering(CharSequence text, int keyCode) {
        String filterText = String.valueOf(text);
        int index = filterText.lastIndexOf('@');
        if (index != -1) {
            filterText = filterText.substring(index + 1);
            if (mentionListener != null) {
                mentionListener.onPerformFiltering(filterText);
            }
            super.performFiltering(filterText, keyCode);
        } else {
            dismissDropDown();
        }
    }

    @Override
    public void replaceText(CharSequence text) {
        String currentText = getText().toString();
        int index = currentText.lastIndexOf('@');
        if (index != -1 && !TextUtils.isEmpty(text)) {
            currentText = currentText.substring(0, index);
            super.replaceText(String.format("%s@%s ", currentText, text.toString().trim()));
        } else {
            super.replaceText(text);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_DEL && delKeyEventListener != null) {
            delKeyEventListener.onDeleteClick();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setOnAutoMentionedListener(OnAutoMentionedListener listener) {
        mentionListener = listener;
    }

    public void setDelKeyEventListener(OnDelKeyEventListener listener) {
        delKeyEventListener = listener;
    }

    public interface OnAutoMentionedListener {
        void onPerformFiltering(CharSequence filterText);
    }

    public interface OnDelKeyEventListener {
        void onDeleteClick();
    }
}
