/*
 * Text answer content: a single payload string on top of the inherited content type.
 */
package com.zennotor.vcc.android.rest;

public class RichContentAnswerText extends RichContentBase {

    private String Payload;

    public String getPayload() {
        return Payload;
    }

    public void setPayload(String Payload) {
        this.Payload = Payload;
    }

    @Override
    public String toString() {
        return "RichContentAnswerText: [Payload: " + Payload + ", [" + super.toString() + "]]";
    }

}
