package com.zennotor.vcc.android.rest;

/** Which direction a resolution change is for: from the source party to the destination party. */
public class ConnectionDirectionInfo {
    private String Source;
    private String Destination;

    public ConnectionDirectionInfo() {
    }

    public String getSource() {
        return this.Source;
    }

    public void setSource(String value) {
        this.Source = value;
    }

    public String getDestination() {
        return this.Destination;
    }

    public void setDestination(String value) {
        this.Destination = value;
    }

    @Override
    public String toString() {
        return "ConnectionDirectionInfo: [" + "Source: " + this.Source + ", Destination: " + this.Destination + "]";
    }
}
