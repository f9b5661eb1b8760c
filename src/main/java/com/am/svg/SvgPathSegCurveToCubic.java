/*
 * An SVG path's cubic Bezier curve: end point (x, y), control points (x1, y1) and (x2, y2).
 */
package com.am.svg;

import android.graphics.Path;

public class SvgPathSegCurveToCubic extends SvgPathSeg {

    private final float x1;
    private final float y1;
    private final float x2;
    private final float y2;

    public SvgPathSegCurveToCubic(float x, float y, float x1, float y1, float x2, float y2) {
        super(x, y);
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
    }

    @Override
    public Type getType() {
        return Type.curveToCubic;
    }

    public float getX1() {
        return x1;
    }

    public float getY1() {
        return y1;
    }

    public float getX2() {
        return x2;
    }

    public float getY2() {
        return y2;
    }

    @Override
    public void appendTo(Path path) {
        path.cubicTo(x1, y1, x2, y2, getX(), getY());
    }
}
