/*
 * Receives strings posted by page JavaScript and expects JSON shaped as
 * {"action":"openApp","data":{"title":...,"url":...}}. It forwards the url and title to the view's
 * openNewUrl.
 */
package com.belrazo.binder.ui.webapp;

import android.webkit.JavascriptInterface;

import com.belrazo.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class PostMessageListener {

    private static final String TAG = "b";

    private final WebAppContract.View view;

    public PostMessageListener(WebAppContract.View view) {
        this.view = view;
    }

    /**
     * JavaScript calls this on the WebView's bridge thread rather than the UI thread, so
     * openNewUrl runs there too.
     */
    @JavascriptInterface
    public void onMessagePosted(String msg) {
        Log.d(TAG, "onMessagePosted: message={}", msg);
        try {
            JSONObject messageObject = new JSONObject(msg);
            String action = messageObject.getString("action");
            if (!"openApp".equals(action)) {
                Log.w(TAG, "Malformed message, action is not {}", "openApp");
                return;
            }

            // getJSONObject throws when data is missing or is not an object, and a missing title
            // or url also throws. Each such message ends in the catch and is dropped.
            JSONObject data = messageObject.getJSONObject("data");
            if (data != null) {
                String name = data.getString("title");
                String url = data.getString("url");
                view.openNewUrl(url, name);
            } else {
                Log.w(TAG, "onMessagePosted: invalid message={}", msg);
            }
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
    }
}
