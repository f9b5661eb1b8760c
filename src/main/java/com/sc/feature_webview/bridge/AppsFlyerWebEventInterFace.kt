package com.sc.feature_webview.bridge

import android.webkit.JavascriptInterface
import app.events.EventLogger
import com.google.gson.reflect.TypeToken
import crypto.StringLookup
import com.google.gson.Gson

/**
 * AppsFlyer WebView Event Interface
 * Bridge interface for WebView JavaScript AppsFlyer tracking
 *
 * Enables WebView content to send events through the app's [EventLogger].
 *
 * @param eventSender Service that receives the tracked events
 */
class AppsFlyerWebEventInterFace(private val eventSender: EventLogger){
    /**
     * JavaScript interface method for tracking events
     * Called from WebView JavaScript with a JSON object holding the event name
     * and an optional map of event parameters
     *
     * @param request JSON string containing event data
     */
    @JavascriptInterface
    fun triggerEvent(request: String){
        val gson = Gson()
        val type = object : TypeToken<HashMap<String, Any>>() {}.type
        val map: Map<String, Any>  = gson.fromJson(request, type)
        val eventName = map[StringLookup.lookup(3054)] as String
        val data = map[StringLookup.lookup(3056)]
        eventSender.track(eventName,data as? MutableMap<String, Any>)
    }
}
