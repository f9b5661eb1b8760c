package com.zennotor.vcc.android.rest;

/** Asks the server to close the interaction, with the reason. */
public class CloseInteractionRequest {
    private InteractionClosingReason Reason;

    public CloseInteractionRequest() {
    }

    public InteractionClosingReason getReason() {
        return this.Reason;
    }

    public void setReason(InteractionClosingReason value) {
        this.Reason = value;
    }

    @Override
    public String toString() {
        return "CloseInteractionRequest: [" + "Reason: " + this.Reason + "]";
    }
}
