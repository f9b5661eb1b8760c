package com.zennotor.vcc.android.rest;

import java.util.Arrays;

/**
 * One card of a carousel: a title, a subtitle, an image URL string and an array of
 * RichContentElement buttons. CarouselRichContent holds these cards in its Elements array. No
 * field is checked, so any of them, including the buttons array, may be null.
 */
public class CarouselElement {
    private RichContentElement[] Buttons;
    private String ImageUrl;
    private String SubTitle;
    private String Title;

    public CarouselElement() {
    }

    /**
     * Returns the array itself, not a copy, so changes made by the caller show up in this element.
     */
    public RichContentElement[] getButtons() {
        return this.Buttons;
    }

    public String getImageUrl() {
        return this.ImageUrl;
    }

    public String getSubTitle() {
        return this.SubTitle;
    }

    public String getTitle() {
        return this.Title;
    }

    public void setButtons(RichContentElement[] Buttons) {
        this.Buttons = Buttons;
    }

    public void setImageUrl(String ImageUrl) {
        this.ImageUrl = ImageUrl;
    }

    public void setSubTitle(String SubTitle) {
        this.SubTitle = SubTitle;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    @Override
    public String toString() {
        // Arrays.toString prints "null" for a missing button array, so a card without buttons
        // prints safely.
        return "CarouselElement: [Title: " + this.Title + ", SubTitle: " + this.SubTitle + ", ImageUrl: " + this.ImageUrl + ", Buttons: " + Arrays.toString(this.Buttons) + "]";
    }
}
