/*
 * Holds three float brightness readings, one for the card and two for the background under the
 * names backgroundBrightness2018 and backgroundBrightness2003Fv. The constructor sets all three
 * together, and each can then be read or replaced on its own.
 */
package com.telletro.card.model;

public class BrightnessScore {

    private float cardBrightness;
    private float backgroundBrightness2018;
    private float backgroundBrightness2003Fv;

    /**
     * Values are stored exactly as given with no range check, so negatives and NaN are kept as
     * they are.
     */
    public BrightnessScore(float cardBrightness, float backgroundBrightness2018, float backgroundBrightness2003Fv) {
        this.cardBrightness = cardBrightness;
        this.backgroundBrightness2018 = backgroundBrightness2018;
        this.backgroundBrightness2003Fv = backgroundBrightness2003Fv;
    }

    public float getBackgroundBrightness2003Fv() {
        return backgroundBrightness2003Fv;
    }

    public float getBackgroundBrightness2018() {
        return backgroundBrightness2018;
    }

    public float getCardBrightness() {
        return cardBrightness;
    }

    public void setBackgroundBrightness2003Fv(float backgroundBrightness2003Fv) {
        this.backgroundBrightness2003Fv = backgroundBrightness2003Fv;
    }

    public void setBackgroundBrightness2018(float backgroundBrightness2018) {
        this.backgroundBrightness2018 = backgroundBrightness2018;
    }

    public void setCardBrightness(float cardBrightness) {
        this.cardBrightness = cardBrightness;
    }
}
