/*
 * One captured card picture and which one it is (the capture SDK's class; the tree lacked it):
 * the card activities keep them by RawDataAttribute, and CardPrelimChecks matches the template
 * against their images. The 2018 scan also keeps the card's brightness and the background colour
 * at its four corners, as the detector measured them.
 */
package com.telletro.card.model;

import android.graphics.Bitmap;

public class CardContent {
    private final Bitmap image;
    private final RawDataAttribute attribute;
    private float brightness;
    private int leftTopColor;
    private int rightTopColor;
    private int leftBottomColor;
    private int rightBottomColor;

    public CardContent(Bitmap image, RawDataAttribute attribute) {
        this.image = image;
        this.attribute = attribute;
    }

    public Bitmap getImage() {
        return image;
    }

    public RawDataAttribute getAttribute() {
        return attribute;
    }

    public void setBrightness(float brightness) {
        this.brightness = brightness;
    }

    public void setLeftTopColor(int leftTopColor) {
        this.leftTopColor = leftTopColor;
    }

    public void setRightTopColor(int rightTopColor) {
        this.rightTopColor = rightTopColor;
    }

    public void setLeftBottomColor(int leftBottomColor) {
        this.leftBottomColor = leftBottomColor;
    }

    public void setRightBottomColor(int rightBottomColor) {
        this.rightBottomColor = rightBottomColor;
    }
}
