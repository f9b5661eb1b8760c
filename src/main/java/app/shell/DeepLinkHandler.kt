/*
 * Contract for deep-link handling. It covers turning links on and off, handling intents and URI
 * clicks, storing and clearing link parameters, building share links and opening external links.
 * The empty companion object gives extension functions a place to attach.
 */
package app.shell

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity

interface DeepLinkHandler {
    fun setEnabledState(
        enabled: Boolean,
        source: String,
        activity: AppCompatActivity?,
    )

    fun handleIntent(intent: Intent?, activity: AppCompatActivity)

    fun storeParams(params: Map<String, String>?)

    fun getDeeplinkMapping()

    fun buildShareLink(
        context: Context,
        path: String,
        referrerChannel: String?,
        campaign: String?,
    ): String

    fun handleUriClick(uri: Uri)

    fun areLinksEnabled(): Boolean

    fun openUri(uri: Uri, activity: AppCompatActivity)

    /**
     * By default there is no activity, the target opens as a single task, and the pattern matched
     * is the link itself. The result reports whether the link was opened.
     */
    fun openExternalLink(
        link: String,
        activity: AppCompatActivity? = null,
        asSingleTask: Boolean = true,
        uriPattern: String = link,
    ): Boolean

    fun resetState()

    companion object
}
