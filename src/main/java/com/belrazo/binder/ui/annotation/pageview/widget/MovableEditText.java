/*
 * The text field over an annotation text element while it is edited: it shows the element's
 * text in the element's font, colour and size, and refresh applies them again after the element
 * changed. Declared nowhere in the tree; written from its caller (MovableLayer, which places it,
 * writes the typed text back into the element and reports the end to the draw callback).
 */
package com.belrazo.binder.ui.annotation.pageview.widget;

import android.content.Context;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatEditText;

import com.am.svg.SVGTextareaElement;
import com.belrazo.binder.ui.annotation.model.TextTagData;
import com.belrazo.binder.ui.annotation.pageview.layer.callback.DrawCallback;

public class MovableEditText extends AppCompatEditText {

    private final SVGTextareaElement element;
    private final DrawCallback drawCallback;

    public MovableEditText(Context context, SVGTextareaElement element, DrawCallback drawCallback) {
        super(context);
        this.element = element;
        this.drawCallback = drawCallback;
        if (element != null && element.getContents() != null) {
            setText(element.getContents());
        }
        refresh();
    }

    public void refresh() {
        if (element == null) {
            return;
        }
        TextTagData tagData = element.getTextTagData();
        if (tagData != null) {
            setTypeface(tagData.getTypeface());
            if (tagData.mFontColor != null) {
                setTextColor(tagData.mFontColor);
            }
            if (tagData.mFontSize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_PX, tagData.mFontSize);
            }
        }
    }
}
