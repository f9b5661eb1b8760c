package com.sc.feature_webview.bridge

import android.webkit.JavascriptInterface
import app.di4.KoinAware
import app.di4.inject
import app.identifier.NameFactory
import app.shell.SessionStore
import app.ui.callbacks.AuthenticationRouter
import app.ui.callbacks.MessageListener
import app.ui.callbacks.WealthNavigator
import checker.UrlChecker
import com.sc.core_config.domain.entities.FeatureConfig
import crypto.StringLookup
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import webview.listener.PageLoadListener

/**
 * Web App Interface
 * Bridge interface for WebView JavaScript communication with native Android app
 * 
 * Enables communication between WebView JavaScript content and native Android functionality.
 * Provides authentication tokens (to whitelisted pages only), navigation control, orientation and logout
 * functionality to web content.
 * Uses Koin for dependency injection and runs navigation and logout on the main dispatcher.
 * 
 * @param webView WebView listener for loading completion and orientation changes
 * @param urlProvider URL of the page currently loaded, checked against the whitelist before a token is given
 */
class WebAppInterface(private val webView: PageLoadListener,  private val urlProvider: () -> String?) : KoinAware {
    
    private val tokenManager: SessionStore by inject()
    private val sessionService: WealthNavigator by inject()
    private val authService: AuthenticationRouter by inject()
    private val navigationService: MessageListener by inject()
    private val environmentAware: FeatureConfig<*> by inject(NameFactory.create(StringLookup.lookup(3034)))
    private val urlChecker: UrlChecker by inject()

    var handleMessage: (String) -> Unit = {}
    /**
     * JavaScript interface method to get current access token
     * Called from WebView JavaScript to retrieve authentication token
     * 
     * @return Current access token string, or "" when the page is not on the whitelist
     */
    @JavascriptInterface
    fun getAccessToken(): String {
        return if (isWhitelistedPage()) tokenManager.getAccessToken() else ""
    }

    /**
     * JavaScript interface method to get current refresh token
     * Called from WebView JavaScript to retrieve refresh token
     * 
     * @return Current refresh token string, or "" when the page is not on the whitelist
     */
    @JavascriptInterface
    fun getRefreshToken(): String{
        return if (isWhitelistedPage()) tokenManager.getRefreshToken() else ""
    }

    private fun isWhitelistedPage(): Boolean = urlProvider()?.let { urlChecker.isInWhiteList(it) } ?: false

    @JavascriptInterface
    fun receiveMessage(message: String) {
        handleMessage(message)
    }


    /**
     * JavaScript interface method to logout user
     * Called from WebView JavaScript to perform logout
     * Runs the logout on the main dispatcher and blocks until it has finished
     */
    @JavascriptInterface
    @Throws(InterruptedException::class)
    fun logout() {
        runBlocking(Dispatchers.Main) {
            authService.goToLogoutSummary()
        }
    }

    /**
     * JavaScript interface method called when WebView completes loading
     * Notifies the web interface that the page has loaded
     */
    @JavascriptInterface
    fun onLoad(){
        webView.loadedComplete()
    }

    /**
     * JavaScript interface method to close/exit the WebView
     * Called from WebView JavaScript; the action runs on the main dispatcher
     *
     * @param type Message type from JavaScript (case-insensitive)
     */
    @JavascriptInterface
    @Throws(InterruptedException::class)
    fun close(type: String) {
        when (
            type.lowercase()
        ) {
            StringLookup.lookup(3037) -> {
                runBlocking(Dispatchers.Main) {
                    navigationService.onMessage(null)
                }
            }

            StringLookup.lookup(3038) -> {
                runBlocking(Dispatchers.Main) { sessionService.openProfile() }
            }
        }
    }

    /**
     * Refresh token
     * Called from WebView JavaScript to refresh the token
     */
    @JavascriptInterface
    fun refreshToken() {
        tokenManager.clearSession()
    }

    /**
     * Set screen orientation
     * Called from WebView JavaScript to change the orientation
     */
    @JavascriptInterface
    fun setOrientation(orientation: String) {
        webView.setOrientaiton(orientation)
    }
}
