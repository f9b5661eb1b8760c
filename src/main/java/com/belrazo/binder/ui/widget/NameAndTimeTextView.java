/*
 * One line with an actor's name followed by a time (chat bubbles, flow details, bookmarks,
 * mentions, transaction steps). Declared nowhere in the tree, written from its callers: the name
 * and the time keep their own colours, the name can be bold, and getRealWidth is the width the
 * line's text takes (the chat widens a bubble's content to it).
 */
package com.belrazo.binder.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView;

public class NameAndTimeTextView extends TextView {

    private String name = "";
    private String time = "";
    private Integer nameTextColor;
    private Integer timeTextColor;
    private boolean nameTextBold;

    public NameAndTimeTextView(Context context) {
        super(context);
        setSingleLine(true);
    }

    public NameAndTimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    public void setNameAndTime(String name, String time) {
        this.name = name != null ? name : "";
        this.time = time != null ? time : "";
        updateText();
    }

    public void setNameTextColor(int color) {
        this.nameTextColor = color;
        updateText();
    }

    public void setTimeTextColor(int color) {
        this.timeTextColor = color;
        updateText();
    }

    public void setNameTextBold(boolean bold) {
        this.nameTextBold = bold;
        updateText();
    }

    public int getRealWidth() {
        return (int) Math.ceil(getPaint().measureText(getText().toString()))
                + getCompoundPaddingLeft() + getCompoundPaddingRight();
    }

    private void updateText() {
        SpannableStringBuilder text = new SpannableStringBuilder(name);
        if (nameTextColor != null) {
            text.setSpan(new ForegroundColorSpan(nameTextColor), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (nameTextBold) {
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (!time.isEmpty()) {
            if (!name.isEmpty()) {
                text.append(' ');
            }
            int start = text.length();
            text.append(time);
            if (timeTextColor != null) {
                text.setSpan(new ForegroundColorSpan(timeTextColor), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }
}
