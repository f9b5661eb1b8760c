/*
 * An SVG textArea element: its box (x, y, width, height), its text and the font settings read from
 * its style by SvgTextElementParser; getTextTagData gives those settings to the text style picker.
 */
package com.am.svg;

import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;
import com.belrazo.binder.ui.annotation.model.TextTagData;

public class SVGTextareaElement extends SvgElement {

    private float x;
    private float y;
    private float width;
    private float height;
    private String contents;
    private String fontname;
    private String fontWeight;
    private String align;
    private String fontStyle;
    private int weight;

    @Override
    public Type getType() {
        return Type.svgText;
    }

    @Override
    public ShapeDrawStyle getShapeDrawStyle() {
        return ShapeDrawStyle.Text;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setFontname(String fontname) {
        this.fontname = fontname;
    }

    public void setFontWeight(String fontWeight) {
        this.fontWeight = fontWeight;
    }

    public void setAlign(String align) {
        this.align = align;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    /** The font size in pixels (the parser reads it from font-size). */
    public void setWeight(int weight) {
        this.weight = weight;
    }

    public TextTagData getTextTagData() {
        TextTagData data = new TextTagData();
        data.mFontName = fontname;
        data.mAlign = align;
        data.mIsFontBold = "bold".equalsIgnoreCase(fontWeight);
        data.mIsFontItalic = "italic".equalsIgnoreCase(fontStyle);
        data.mFontColor = getFillColor();
        data.mFontSize = weight;
        return data;
    }
}
