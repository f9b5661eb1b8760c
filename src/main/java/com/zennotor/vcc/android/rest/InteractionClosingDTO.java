/*
 * Holds a single closing reason code as a string, which toString prints inside a bracketed label
 * for logging.
 */
package com.zennotor.vcc.android.rest;

public class InteractionClosingDTO {
    private String ReasonCode;

    public String getReasonCode() {
        return ReasonCode;
    }

    public void setReasonCode(String ReasonCode) {
        this.ReasonCode = ReasonCode;
    }

    @Override
    public String toString() {
        return "InteractionClosingDTO: [" +
                "ReasonCode: " + ReasonCode + "]";

    }
}
