/*
 * Carries client data as one string together with a flag for whether that data is to be shown.
 */
package com.zennotor.vcc.android.rest;

public class OnlineLegitimationConfirmDataDto {

    /**
     * A single String, so any structure inside it is opaque here; nothing in this class parses it.
     */
    private String ClientData;
    /**
     * Reads false on a new instance until setShowData is called.
     */
    private boolean ShowData;

    public String getClientData() {
        return ClientData;
    }

    public boolean getShowData() {
        return ShowData;
    }

    public void setClientData(final String value) {
        ClientData = value;
    }

    public void setShowData(final boolean value) {
        ShowData = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OnlineLegitimationConfirmDataDto: [");
        sb.append("ShowData: ").append(ShowData).append(", ");
        sb.append("ClientData: ").append(ClientData).append(']');
        return sb.toString();
    }
}
