package com.belrazo.core.webapp;

import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The interfaces a web app may call, by name: each name maps to the JavaScript handler that
 * receives it (and its options, if any). Added to the web view under getObjectName(), the page
 * reads the map through getInterfaces().
 */
public class JavaScriptInterfaceMap {

    private final JSONObject interfaces = new JSONObject();

    public void add(String name, String handler, JSONObject options) throws JSONException {
        JSONObject entry = new JSONObject();
        entry.put("handler", handler);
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
