/*
 * Bundles MessageText, TemplateId and an AuthorizationType into one object with plain accessors
 * and a toString that prints all three in field order.
 */
package com.zennotor.vcc.android.rest;

public class OperationAuthorizationRequestDTO {
    private String MessageText;
    private String TemplateId;
    private AuthorizationType AuthType;

    public AuthorizationType getAuthType() {
        return AuthType;
    }

    public String getMessageText() {
        return MessageText;
    }

    public String getTemplateId() {
        return TemplateId;
    }

    /**
     * The lowercase parameter differs from the field only in case, so the bare AuthType on the
     * left is the field and needs no this qualifier.
     */
    public void setAuthType(AuthorizationType authType) {
        AuthType = authType;
    }

    public void setMessageText(String messageText) {
        MessageText = messageText;
    }

    public void setTemplateId(String templateId) {
        TemplateId = templateId;
    }

    @Override
    public String toString() {
        return "OperationAuthorizationRequestDTO: [MessageText: " + this.MessageText + ", TemplateId: " + this.TemplateId + ", AuthType: " + this.AuthType
				+ "]";
    }
}
