/*
 * An SVG path's moveto: starts a new subpath at (x, y).
 */
package com.am.svg;

import android.graphics.Path;

public class SvgPathSegMoveTo extends SvgPathSeg {

    public SvgPathSegMoveTo(float x, float y) {
        super(x, y);
    }

    @Override
    public Type getType() {
        return Type.moveTo;
    }

    @Override
    public void appendTo(Path path) {
        path.moveTo(getX(), getY());
    }
}
