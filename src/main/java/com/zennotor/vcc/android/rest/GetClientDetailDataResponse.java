/*
 * Holds one client detail URL as a plain string. It is not parsed or checked for format, so any
 * string, null included, is accepted and printed as is.
 */
package com.zennotor.vcc.android.rest;

public class GetClientDetailDataResponse {
    
    private String ClientDetailUrl;
    
    public String getClientDetailUrl() {
        return this.ClientDetailUrl;
    }
    
    public void setClientDetailUrl(String value) {
        this.ClientDetailUrl = value;
    }
    
    public GetClientDetailDataResponse() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("GetClientDetailDataResponse: [");
        stringBuilder.append("ClientDetailUrl: ").append(this.ClientDetailUrl);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
