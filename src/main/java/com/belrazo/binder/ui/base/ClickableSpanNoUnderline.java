/*
 * A clickable span drawn in the given colour without the link underline, which hands each click
 * to its listener together with itself. Declared nowhere in the tree; written from its caller
 * (the chat list's signature-file link, in the branding colour).
 */
package com.belrazo.binder.ui.base;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class ClickableSpanNoUnderline extends ClickableSpan {

    private final int color;
    private final OnClickListener listener;

    public ClickableSpanNoUnderline(int color, OnClickListener listener) {
        this.color = color;
        this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (listener != null) {
            listener.onClick(widget, this);
        }
    }

    public interface OnClickListener {
        void onClick(View widget, ClickableSpanNoUnderline clickableSpan);
    }
}
