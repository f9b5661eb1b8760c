package com.zennotor.vcc.android.rest;

import java.util.Arrays;

/**
 * Rich chat content that shows a titled array of CarouselElement cards, with the remaining fields
 * inherited from RichContentBase.
 */
public class CarouselRichContent extends RichContentBase {
    private CarouselElement[] Elements;
    private String Title;

    public CarouselRichContent() {
    }

    public CarouselElement[] getElements() {
        return this.Elements;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setElements(CarouselElement[] Elements) {
        this.Elements = Elements;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    @Override
    public String toString() {
        // Each card is printed through CarouselElement.toString, so the output nests the cards'
        // titles and buttons, followed by the base class's text in brackets.
        return "CarouselRichContent: [Title: " + this.Title + ", Elements: " + Arrays.toString(this.Elements) + ", [" + super.toString() + "]]";
    }
}
