/*
 * Holds client data as an open map from field name to a value of any type.
 */
package com.zennotor.vcc.android.rest;

import java.util.HashMap;

public class OnlineLegitimationGenericClientData {

    /**
     * The getter returns this map itself, so callers that add or remove entries change this
     * object; an unset map prints as "null".
     */
    private HashMap<String, Object> Fields;

    public HashMap<String, Object> getFields() {
        return Fields;
    }

    public void setFields(final HashMap<String, Object> value) {
        Fields = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OnlineLegitimationGenericClientData: [");
        sb.append("Fields: ").append(Fields).append(']');
        return sb.toString();
    }
}
