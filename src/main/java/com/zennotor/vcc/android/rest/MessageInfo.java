/*
 * Holds a message code together with a map of named parameters whose values may be of any type.
 */
package com.zennotor.vcc.android.rest;

import java.util.HashMap;

public class MessageInfo {

    private String MessageCode;
    /**
     * Typed as HashMap rather than Map, so the setter needs that concrete class. The getter hands
     * back the stored map itself, so changes made through it alter this object.
     */
    private HashMap<String, Object> Parameters;

    public String getMessageCode() {
        return MessageCode;
    }

    public HashMap<String, Object> getParameters() {
        return Parameters;
    }

    public void setMessageCode(final String value) {
        MessageCode = value;
    }

    public void setParameters(final HashMap<String, Object> value) {
        Parameters = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("MessageInfo: [");
        sb.append("MessageCode: ").append(MessageCode).append(", ");
        // HashMap's toString prints the entries as {key=value, ...}, in no fixed order.
        sb.append("Parameters: ").append(Parameters).append(']');
        return sb.toString();
    }
}
