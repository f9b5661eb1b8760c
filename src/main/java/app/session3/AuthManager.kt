/*
 * Contract that combines lifecycle and route state with setters for screen name, title, source,
 * referrer, campaign, label and extras, plus registration of response Headers and several StateFlows (the page and event states carry strings, the others
 * leave their element types open). Offline status has a plain Boolean read, a nullable
 * observable flow and its own setter, next to read-only request details such as url, payload and
 * retry count.
 */
package app.session3

import kotlinx.coroutines.flow.StateFlow
import okhttp3.Headers

interface AuthManager {
    val currentRoute: String?
    val navigationState: StateFlow<*>

    fun pause()
    fun onResume()

    fun isInForeground(): Boolean

    val pageState: StateFlow<String>
    val eventFlow: StateFlow<String>

    fun setScreenName(screenName: String)
    fun setTitle(title: String)
    fun setSource(source: String)
    fun setReferrer(referrer: String)
    fun setCampaign(campaign: String)

    val resultFlow: StateFlow<*>

    fun addListener(listener: Headers)
    fun removeListener(listener: Headers)

    val sourceName: String

    val deviceName: String

    val statusText: String

    val isOffline: Boolean

    val statusFlow: StateFlow<Boolean?>

    fun setOffline(offline: Boolean)

    val path: String

    val errorMessage: String?

    val isAuthenticated: Boolean

    fun setExtras(extras: Map<String, Any>)

    val url: String

    val payload: String

    val retryCount: Int

    val subtitle: String?

    fun setLabel(label: String)

    fun refresh()

    /**
     * Marks that the post-login start has run for this session (LoginViewModel.triggerGoToPostLogin).
     */
    fun setPostLoginStarted(started: Boolean)

    /**
     * True once the post-login start has run: the user went on without setting up a mobile key, so
     * LoginViewModel.processAuthenticated does not offer the setup again in this session.
     */
    fun isMobileKeySetupSkipped(): Boolean

}
