/*
 * An SVG path's quadratic Bezier curve: end point (x, y) and control point (x1, y1).
 */
package com.am.svg;

import android.graphics.Path;

public class SvgPathSegCurveToQuadratic extends SvgPathSeg {

    private final float x1;
    private final float y1;

    public SvgPathSegCurveToQuadratic(float x, float y, float x1, float y1) {
        super(x, y);
        this.x1 = x1;
        this.y1 = y1;
    }

    @Override
    public Type getType() {
        return Type.curveToQuadratic;
    }

    public float getX1() {
        return x1;
    }

    public float getY1() {
        return y1;
    }

    @Override
    public void appendTo(Path path) {
        path.quadTo(x1, y1, getX(), getY());
    }
}
