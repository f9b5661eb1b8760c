/*
 * Gives an auto-complete text field that re-scans its whole text with EmojiconHandler.addEmojis
 * after every change. The scan uses an emoji size, an alignment, a default text size and a
 * system-default flag. The attribute constructors read these from the Emojicon styleable and then
 * push the existing text through the change hook once. setEmojiconSize re-applies the scan at
 * once.
 */
package com.belrazo.widget2;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.belrazo.binder.R;
import com.belrazo.emojicon.EmojiconHandler;

public abstract class EmojiconAutoCompleteTextView extends AppCompatAutoCompleteTextView {
    private int emojiconSize;
    private int emojiconAlignment;
    private int defaultTextSize;
    private boolean useSystemDefault = false;

    public EmojiconAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Without attributes both sizes take the current text size, and alignment keeps the field
     * default of 0 rather than the attribute default of 1.
     */
    public EmojiconAutoCompleteTextView(Context context) {
        super(context);
        emojiconSize = (int) getTextSize();
        defaultTextSize = (int) getTextSize();
    }

    public EmojiconAutoCompleteTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.Emojicon);
        emojiconSize = (int) a.getDimension(R.styleable.Emojicon_emojiconSize, getTextSize());
        emojiconAlignment = a.getInt(R.styleable.Emojicon_emojiconAlignment, 1);
        useSystemDefault = a.getBoolean(R.styleable.Emojicon_emojiconUseSystemDefault, false);
        a.recycle();
        // Read after recycling, so it holds the size the superclass applied. setText then fires
        // onTextChanged, so text set in XML gets emoji spans with the values just read.
        defaultTextSize = (int) getTextSize();
        setText(getText());
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        updateEmojicon();
    }

    private void updateEmojicon() {
        EmojiconHandler.addEmojis(getContext(), getText(), emojiconSize, emojiconAlignment,
                defaultTextSize, useSystemDefault);
    }

    public void setEmojiconSize(int pixels) {
        emojiconSize = pixels;
        updateEmojicon();
    }

    /**
     * Not re-applied here; the flag takes effect on the next text change.
     */
    public void setUseSystemDefault(boolean useSystemDefault) {
        this.useSystemDefault = useSystemDefault;
    }
}
