/*
 * Mutable carrier for one message: its id, body, the binder it belongs to, a session key, and the
 * sender's id and unique id. All six are read and written through plain getters and setters that
 * do no checks. Every field starts null, and toString joins them behind fixed labels separated by
 * slashes, so an unset field prints as null.
 */
package com.belrazo.binder.sdk;

public class MXMessage {

    private String messageId;
    private String messageBody;
    private String binderId;
    private String sessionKey;
    private String senderId;
    private String senderUniqueId;

    public String getBinderId() {
        return binderId;
    }

    public String getMessageBody() {
        return messageBody;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getSenderId() {
        return senderId;
    }

    public String getSenderUniqueId() {
        return senderUniqueId;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public void setBinderId(String binderId) {
        this.binderId = binderId;
    }

    public void setMessageBody(String messageBody) {
        this.messageBody = messageBody;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderUniqueId(String senderUniqueId) {
        this.senderUniqueId = senderUniqueId;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @Override
    public String toString() {
        return "MessageId:" + messageId + "/MessageBody:" + messageBody + "/binderId:" + binderId
                + "/sessionKey:" + sessionKey + "/senderId:" + senderId + "/senderUniqueId:"
                + senderUniqueId;
    }
}
