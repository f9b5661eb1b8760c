/*
 * One captured card picture and which one it is (the capture SDK's class; the tree lacked it):
 * the card activities keep them by RawDataAttribute, and CardPrelimChecks matches the template
 * against their images.
 */
package com.telletro.card.model;

import android.graphics.Bitmap;

public class CardContent {
    private final Bitmap image;
    private final RawDataAttribute attribute;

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
}
