/*
 * Mutable holder for a single party public id; the no-argument constructor leaves it null and the
 * setter takes any string, empty or null included, without checks.
 */
package com.zennotor.vcc.android.rest;

public class DownloadPublicAvatarRequest {
    
    private String PartyPublicId;
    
    public String getPartyPublicId() {
        return this.PartyPublicId;
    }
    
    public void setPartyPublicId(String value) {
        this.PartyPublicId = value;
    }
    
    public DownloadPublicAvatarRequest() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("DownloadPublicAvatarRequest: [");
        stringBuilder.append("PartyPublicId: ").append(this.PartyPublicId);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
