/*
 * Stand-in for the Emojicon library's EmojiconTextView (the files name it in two packages), which
 * no registry serves and the tree lacks with its emoji images: a text view whose emoji are drawn
 * by the system font, as the library does when told to use the system default.
 */
package com.belrazo.binder.ui.emoji;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class EmojiconTextView extends AppCompatTextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiconTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
