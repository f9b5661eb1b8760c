/*
 * An SVG g element: the parent of the elements it holds (SvgElement keeps the children).
 */
package com.am.svg;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

public class SvgGroupElement extends SvgElement {

    @Override
    public Type getType() {
        return Type.svgGroup;
    }

    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.None;
    }
}
