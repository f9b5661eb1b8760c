/*
 * What a card capture hands back (the capture SDK's class; the tree lacked it):
 * IntegrateHKIDApi.retrieveCardData fills it from the result Intent with the card's OCR fields
 * and the preview images in their order.
 */
package com.telletro.card.model;

import java.util.ArrayList;
import java.util.List;

public abstract class DataOutput {
    private CardInfo cardInfo;
    private final List<byte[]> previews = new ArrayList<>();

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }

    public void appendPreview(byte[] preview) {
        previews.add(preview);
    }
}
