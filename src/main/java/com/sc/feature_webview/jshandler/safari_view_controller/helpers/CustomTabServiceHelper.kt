/*
 * Tracks one connection to a Custom Tabs provider. The provider package is chosen at construction
 * through CustomTabsHelper. bindCustomTabService starts the binding, and onServiceConnected later
 * stores the client. getOrCreateSession builds a single session from that client and returns null
 * until the client exists. The session's callback forwards tab-hidden events to closeCallback,
 * which callers replace per launch. Unbinding or disconnecting clears the client and the session,
 * so the next session is created fresh.
 */
package com.sc.feature_webview.jshandler.safari_view_controller.helpers

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsCallback
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsSession
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.analytics.AnalyticsLogger
import tabconnection.TabServiceConnection
import tabconnection.TabServiceConnectionCallback

/**
 * Helper class to communicate with a custom tabs provider.
 */
class CustomTabServiceHelper(context: Context) : TabServiceConnectionCallback, KoinComponent {
    private var serviceConnection: TabServiceConnection? = null
    /**
     * Set asynchronously by TabServiceConnection, so it stays null right after binding until the
     * service connects.
     */
    var client: CustomTabsClient? = null
    private var session: CustomTabsSession? = null
    private val errorReporter: AnalyticsLogger by inject()
    /**
     * Package name of the custom tabs provider to bind to, or null if no provider was found.
     */
    var packageName: String? = null
    /**
     * Called from the session callback when navigation event 6 arrives.
     */
    var closeCallback: () -> Unit = { }

    interface ConnectionCallback {
        fun onServiceConnected()
        fun onServiceDisconnected()
    }

    init {
        packageName = CustomTabsHelper.getPreferredPackage(context)
    }

    override fun onServiceConnected(client: CustomTabsClient?) {
        this.client = client
    }

    override fun onServiceDisconnected() {
        client = null
        session = null
    }

    /**
     * Binds to custom tab service.
     * @return true if successful
     */
    fun bindCustomTabService(activity: Activity?): Boolean {
        // Returns false without rebinding when a client already exists, so a false result does not
        // always mean failure.
        if (client != null) {
            return false
        }

        if (packageName == null) {
            return false
        }

        // A binding that has not connected yet is kept rather than replaced.
        if (serviceConnection != null) {
            return false
        }

        // The connection is kept so that unbindCustomTabService can pass the same object to
        // unbindService.
        serviceConnection = TabServiceConnection(this)
        return CustomTabsClient.bindCustomTabsService(
            activity!!,
            packageName,
            serviceConnection as TabServiceConnection
        )
    }

    fun resetCloseCallback() {
        closeCallback = { }
    }

    /**
     * Gets a custom tabs session if it has previously been created. Otherwise creates a new session.
     * @return a CustomTabsSession
     */
    fun getOrCreateSession(): CustomTabsSession? {
        client?.let {
            if (session == null) {
                // Created once per client and cached. Later calls reuse it until a disconnect or
                // unbind nulls it.
                session = it.newSession(object : CustomTabsCallback() {
                    override fun onNavigationEvent(navigationEvent: Int, extras: Bundle?) {
                        // 6 is the navigation event sent when the tab is hidden
                        if (navigationEvent == 6) {
                            closeCallback()
                        }
                    }
                })
            }
        } ?: run {
            // With no client, any stale session is dropped and null is returned.
            session = null
        }

        return session
    }

    /**
     * Unbind the service to disconnect from the custom tabs provider.
     * @return True if it was unbound
     */
    fun unbindCustomTabService(activity: Activity): Boolean {
        try {
            serviceConnection?.let {
                activity.unbindService(it)
                return true
            }
        } catch (e: Exception) {
            errorReporter.logException(e)
            // A failed unbind is reported but still counts as unbound, because the state is
            // cleared in finally.
            return true
        } finally {
            // Runs after either return, so every path leaves the helper disconnected.
            client = null
            session = null
            serviceConnection = null
        }
        return false
    }
}
