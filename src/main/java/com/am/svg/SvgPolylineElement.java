/*
 * An SVG polyline element: its points in order (filled by SvgPolylineParser), joined by straight
 * lines and left open.
 */
package com.am.svg;

import android.graphics.Path;
import android.graphics.PointF;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

import java.util.ArrayList;
import java.util.List;

public class SvgPolylineElement extends SvgElement {

    private List<PointF> points = new ArrayList<>();

    @Override
    public Type getType() {
        return Type.svgPolyline;
    }

    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.Points;
    }

    public void addPoint(float x, float y) {
        points.add(new PointF(x, y));
    }

    public List<PointF> getPoints() {
        return points;
    }

    protected boolean isClosedShape() {
        return false;
    }

    @Override
    public void generatePath() {
        Path p = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);
            if (i == 0) {
                p.moveTo(point.x, point.y);
            } else {
                p.lineTo(point.x, point.y);
            }
        }
        if (isClosedShape() && !points.isEmpty()) {
            p.close();
        }
        setPath(p);
    }
}
