package com.zennotor.vcc.android.rest;

/** The server's answer to a new-chat-message notice (no field is read). */
public class NewChatMessageResponse {

    public NewChatMessageResponse() {
    }

    @Override
    public String toString() {
        return "NewChatMessageResponse: [" + "]";
    }
}
