/*
 * The subscription row's last-article line: emoji drawn as EmojiconTextView draws them (the system
 * font), over as many lines as the layout gives, ending in an ellipsis when the text is longer.
 * Declared nowhere in the tree (the name is as the files spell it); written from its caller, which
 * only sets its text.
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.belrazo.binder.ui.widget.emoji.EmojiconTextView;

public class EmojiocnEllipsizedMultilineTextView extends EmojiconTextView {

    public EmojiocnEllipsizedMultilineTextView(Context context) {
        super(context);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public EmojiocnEllipsizedMultilineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public EmojiocnEllipsizedMultilineTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setEllipsize(TextUtils.TruncateAt.END);
    }
}
