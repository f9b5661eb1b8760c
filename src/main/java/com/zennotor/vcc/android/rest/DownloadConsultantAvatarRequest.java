/*
 * Mutable holder for a single agent public id, set through the setter after the no-argument
 * constructor; toString wraps the id in brackets after the class label and prints "null" when the
 * id was never set.
 */
package com.zennotor.vcc.android.rest;

public class DownloadConsultantAvatarRequest {
    
    private String AgentPublicId;
    
    public String getAgentPublicId() {
        return this.AgentPublicId;
    }
    
    public void setAgentPublicId(String value) {
        this.AgentPublicId = value;
    }
    
    public DownloadConsultantAvatarRequest() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("DownloadConsultantAvatarRequest: [");
        stringBuilder.append("AgentPublicId: ").append(this.AgentPublicId);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
