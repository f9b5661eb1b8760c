/*
 * An SVG polygon element: a polyline whose last point joins back to its first.
 */
package com.am.svg;

public class SvgPolygonElement extends SvgPolylineElement {

    @Override
    public Type getType() {
        return Type.svgPolygon;
    }

    @Override
    protected boolean isClosedShape() {
        return true;
    }
}
