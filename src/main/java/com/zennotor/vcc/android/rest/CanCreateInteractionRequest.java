/*
 * Request payload that pairs a ban identifier string with a ClientExecutionMode. It is a plain
 * holder with no validation; either field may be left null.
 */
package com.zennotor.vcc.android.rest;

public class CanCreateInteractionRequest {
    private String BanIdentifier;
    private ClientExecutionMode Mode;

    public CanCreateInteractionRequest() {
    }

    public String getBanIdentifier() {
        return this.BanIdentifier;
    }

    public ClientExecutionMode getMode() {
        return this.Mode;
    }

    public void setBanIdentifier(String BanIdentifier) {
        this.BanIdentifier = BanIdentifier;
    }

    public void setMode(ClientExecutionMode Mode) {
        this.Mode = Mode;
    }

    @Override
    public String toString() {
        return "CanCreateInteractionRequest: [Mode: " + this.Mode + ", BanIdentifier: " + this.BanIdentifier + "]";
    }
}
