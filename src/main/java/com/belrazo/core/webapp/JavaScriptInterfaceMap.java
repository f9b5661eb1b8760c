/*
 * The table of the app's JavaScript interfaces that an embedded web app reads (WebAppUtils): each
 * interface name with the path of the Android object method that serves it (as "appIntegration" ->
 * "android_object_postMessageListener.onMessagePosted") and its options, if any. The map is itself
 * added to the web view under getObjectName(), named as the web view's other Android object
 * (android_object_postMessageListener) is; the page reads the table as JSON through getInterfaces().
 * Declared nowhere in the tree; written from WebAppUtils' calls.
 */
package com.belrazo.core.webapp;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

public class JavaScriptInterfaceMap {

    private final JSONObject interfaces = new JSONObject();

    public void add(String name, String method, JSONObject options) throws JSONException {
        JSONObject entry = new JSONObject();
        entry.put("method", method);
        if (options != null) {
            entry.put("options", options);
        }
        interfaces.put(name, entry);
    }

    public String getObjectName() {
        return "android_object_interfaceMap";
    }

    @JavascriptInterface
    public String getInterfaces() {
        return interfaces.toString();
    }
}
