/*
 * An SVG path element: its segments in absolute coordinates (filled by SvgPathParser) and whether
 * the path is closed; generatePath turns them into the element's android Path.
 */
package com.am.svg;

import android.graphics.Path;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

import java.util.ArrayList;
import java.util.List;

public class SvgPathElement extends SvgElement {

    private List<SvgPathSeg> segments = new ArrayList<>();
    private boolean closed;

    @Override
    public Type getType() {
        return Type.svgPath;
    }

    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.Points;
    }

    public void addSegment(SvgPathSeg segment) {
        segments.add(segment);
    }

    public SvgPathSeg getLastSegment() {
        return segments.isEmpty() ? null : segments.get(segments.size() - 1);
    }

    public List<SvgPathSeg> getSegments() {
        return segments;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void generatePath() {
        Path p = new Path();
        for (SvgPathSeg segment : segments) {
            segment.appendTo(p);
        }
        if (closed) {
            p.close();
        }
        setPath(p);
    }
}
