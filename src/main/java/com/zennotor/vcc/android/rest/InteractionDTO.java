/*
 * Carries the identifiers of one interaction: two string IDs, an optional numeric call ID and the
 * channel type. The fields are plain mutable properties with no validation. toString lists them
 * for logs in a fixed order that puts CICInteractionID last.
 */
package com.zennotor.vcc.android.rest;

public class InteractionDTO {
    private String CICInteractionID;
    private String InteractionId;
    private InteractionType InteractionType;
    /**
     * Boxed, so an absent value stays null instead of defaulting to 0. Unboxing a null value here
     * throws NullPointerException.
     */
    private Long NumericCallId;

    public String getCICInteractionID() {
        return CICInteractionID;
    }

    public String getInteractionId() {
        return InteractionId;
    }

    public InteractionType getInteractionType() {
        return InteractionType;
    }

    public Long getNumericCallId() {
        return NumericCallId;
    }

    public void setCICInteractionID(String CICInteractionID) {
        this.CICInteractionID = CICInteractionID;
    }

    public void setInteractionId(String InteractionId) {
        this.InteractionId = InteractionId;
    }

    public void setInteractionType(InteractionType InteractionType) {
        this.InteractionType = InteractionType;
    }

    public void setNumericCallId(Long NumericCallId) {
        this.NumericCallId = NumericCallId;
    }

    @Override
    public String toString() {
        return "InteractionDTO: [" +
                "InteractionId: " + InteractionId + ", " +
                "InteractionType: " + InteractionType + ", " +
                "NumericCallId: " + NumericCallId + ", " +
                "CICInteractionID: " + CICInteractionID + "]";

    }
}
