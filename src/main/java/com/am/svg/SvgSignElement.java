/*
 * The signature drawn into a signing field of a page; an element keeps it beside its own shape.
 */
package com.am.svg;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

public class SvgSignElement extends SvgElement {

    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.Sign;
    }
}
