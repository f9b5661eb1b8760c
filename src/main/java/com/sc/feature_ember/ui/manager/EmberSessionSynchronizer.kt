/*
 * Mirrors session values into the WebView's JavaScript context. start launches three collectors on
 * the main thread, two reading flows of the AuthManager and one reading the login-state flow of
 * the SessionStore. Each emitted string is passed with its own looked-up key to
 * syncValueToWebView, which builds a script and evaluates it. The started flag pairs start and
 * stop so collectors are launched and cancelled once per cycle.
 */
package com.sc.feature_ember.ui.manager

import android.webkit.WebView
import com.sc.core_utils.hasContent
import crypto.StringLookup
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.launch
import app.session3.AuthManager
import app.session3.SessionStore

/**
 * Pushes values emitted by the session managers into the WebView's
 * JavaScript context while started.
 */
class EmberSessionSynchronizer(
    private val webView: WebView,
    private val bsoiSessionManager: SessionStore,
    private val cslSessionManager: AuthManager,
) {
    /**
     * Keeps every collector job launched by start so that stop can cancel them.
     */
    private val jobs = mutableListOf<Job>()
    private var started = false

    fun start() {
        // Repeated start calls return here, so no duplicate collectors push the same values twice.
        if (started) return
        started = true

        // Dispatchers.Main keeps each collect lambda, and so evaluateJavascript, on the main
        // thread.
        jobs += CoroutineScope(Dispatchers.Main).launch {
            cslSessionManager.eventFlow.collect { value ->
                syncValueToWebView(
                    StringLookup.lookup(40825),
                    value
                )
            }
        }
        jobs += CoroutineScope(Dispatchers.Main).launch {
            cslSessionManager.pageState.collect { value ->
                syncValueToWebView(
                    StringLookup.lookup(6325),
                    value
                )
            }
        }
        jobs += CoroutineScope(Dispatchers.Main).launch {
            bsoiSessionManager.getLoginStateFlow().collect { value ->
                if (value.hasContent()) {
                    syncValueToWebView(
                        StringLookup.lookup(21932),
                        value
                    )
                }
            }
        }
    }

    fun stop() {
        // Calling stop before start, or calling it twice, does nothing.
        if (!started) return
        started = false
        jobs.forEach { it.cancel() }
    }

    fun syncValueToWebView(key: String, value: String) {
        try {
            val validJsonValue = value
            // The script is fragment + key + fragment + value + fragment, and the value is
            // inserted unchanged.
            val js = StringLookup.lookup(41507) +
                key + StringLookup.lookup(41508) +
                validJsonValue +
                StringLookup.lookup(41509)
            // Passing a null callback discards the script's result.
            webView.evaluateJavascript(js, null)
        } catch (e: Exception) {
            // Failures while evaluating the script are ignored.
        }
    }
}
