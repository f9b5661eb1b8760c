/*
 * One line of the live session's log sent to the server (POST_LOG): its tag and message, whose
 * string form is the message sent. Declared nowhere in the tree; written from its caller
 * LiveSessionInteractorImpl.sendServerLog. The string form is a JSON object of the two.
 */
package com.belrazo.binder.model.interactor;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerLogObject {

    private final String tag;
    private final String message;

    public ServerLogObject(String tag, String message) {
        this.tag = tag;
        this.message = message;
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("tag", tag);
            obj.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }
}
