/*
 * One segment of an SVG path, held in absolute coordinates: its kind and its end point.
 */
package com.am.svg;

import android.graphics.Path;

import java.io.Serializable;

public abstract class SvgPathSeg implements Serializable {

    public enum Type {
        moveTo,
        lineTo,
        curveToCubic,
        curveToQuadratic,
        arcTo
    }

    private final float x;
    private final float y;

    protected SvgPathSeg(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public abstract Type getType();

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /** Adds this segment to path. */
    public abstract void appendTo(Path path);
}
