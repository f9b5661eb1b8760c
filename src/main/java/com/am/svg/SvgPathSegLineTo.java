/*
 * An SVG path's lineto (also its horizontal and vertical forms): a straight line to (x, y).
 */
package com.am.svg;

import android.graphics.Path;

public class SvgPathSegLineTo extends SvgPathSeg {

    public SvgPathSegLineTo(float x, float y) {
        super(x, y);
    }

    @Override
    public Type getType() {
        return Type.lineTo;
    }

    @Override
    public void appendTo(Path path) {
        path.lineTo(getX(), getY());
    }
}
