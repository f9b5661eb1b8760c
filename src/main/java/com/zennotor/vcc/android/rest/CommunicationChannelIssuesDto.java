package com.zennotor.vcc.android.rest;

/** Tells the server whether the channels' connection problems are over. */
public class CommunicationChannelIssuesDto {
    private boolean IsResolved;

    public CommunicationChannelIssuesDto() {
    }

    public boolean isIsResolved() {
        return this.IsResolved;
    }

    public void setIsResolved(boolean value) {
        this.IsResolved = value;
    }

    @Override
    public String toString() {
        return "CommunicationChannelIssuesDto: [" + "IsResolved: " + this.IsResolved + "]";
    }
}
