/*
 * Postback answer content: a payload and a title on top of the inherited content type.
 */
package com.zennotor.vcc.android.rest;

public class RichContentAnswerPostback extends RichContentBase {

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
        // Appends the base class text, so the type is printed last.
        return "RichContentAnswerPostback: [Payload: " + Payload + ", Title: " + Title + ", [" + super.toString() + "]]";
    }

}
