/*
 * Adds subject and channel strings to whatever ExternalRestRequest carries; both are null until
 * set and neither is validated here.
 */
package com.zennotor.vcc.android.rest;

public class GetAgentsCountRequest extends ExternalRestRequest {
    
    private String Subject;
    
    private String Channel;
    
    public String getChannel() {
        return this.Channel;
    }
    
    public String getSubject() {
        return this.Subject;
    }
    
    public void setChannel(String value) {
        this.Channel = value;
    }
    
    public void setSubject(String value) {
        this.Subject = value;
    }
    
    public GetAgentsCountRequest() {
    }
    
    @Override
    public String toString() {
        // Prints its own fields first, then nests the inherited fields in brackets through
        // super.toString().
        StringBuilder stringBuilder = new StringBuilder("GetAgentsCountRequest: [");
        stringBuilder.append("Subject: ").append(this.Subject);
        stringBuilder.append(", Channel: ").append(this.Channel);
        stringBuilder.append(", [").append(super.toString()).append("]");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
