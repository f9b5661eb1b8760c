/*
 * One rich-content element, such as a quick-reply button, holding a title and payload plus the
 * inherited type.
 */
package com.zennotor.vcc.android.rest;

public class RichContentElement extends RichContentBase {

    private String Payload;
    private String Title;

    public String getPayload() {
        return Payload;
    }

    public String getTitle() {
        return Title;
    }

    public void setPayload(String Payload) {
        this.Payload = Payload;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    @Override
    public String toString() {
        // Prints the title before the payload, then the base class text.
        return "RichContentElement: [Title: " + Title + ", Payload: " + Payload + ", [" + super.toString() + "]]";
    }

}
