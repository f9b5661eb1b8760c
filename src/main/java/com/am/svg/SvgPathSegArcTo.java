/*
 * An SVG path's elliptical arc: end point (x, y), radii, x-axis rotation and the two flags. The
 * start point is not stored, so the arc is drawn as the straight chord to its end point.
 */
package com.am.svg;

import android.graphics.Path;

public class SvgPathSegArcTo extends SvgPathSeg {

    private final float rx;
    private final float ry;
    private final float angle;
    private final boolean largeArcFlag;
    private final boolean sweepFlag;

    public SvgPathSegArcTo(float x, float y, float rx, float ry, float angle, boolean largeArcFlag, boolean sweepFlag) {
        super(x, y);
        this.rx = rx;
        this.ry = ry;
        this.angle = angle;
        this.largeArcFlag = largeArcFlag;
        this.sweepFlag = sweepFlag;
    }

    @Override
    public Type getType() {
        return Type.arcTo;
    }

    public float getRx() {
        return rx;
    }

    public float getRy() {
        return ry;
    }

    public float getAngle() {
        return angle;
    }

    public boolean isLargeArc() {
        return largeArcFlag;
    }

    public boolean isSweep() {
        return sweepFlag;
    }

    @Override
    public void appendTo(Path path) {
        path.lineTo(getX(), getY());
    }
}
