/*
 * Implements DeepLinkHandler with no behaviour. Every action method returns without effect, and
 * buildShareLink returns an empty string. isEnabled and openExternalLink both report false, so
 * callers that check these results see deep linking as off and the link as not opened.
 * setEnabledState ignores its flag, so the disabled state cannot change.
 */
package deeplink.stubs

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AppCompatActivity
import app.shell.DeepLinkHandler

class NoOpDeepLinkHandler : DeepLinkHandler {
    override fun openUri(link: Uri, activity: AppCompatActivity) {
        //Do nothing
    }

    override fun handleIntent(intent: Intent?, activity: AppCompatActivity) {
        //Do nothing
    }

    override fun buildShareLink(context: Context, link: String, title: String?, subject: String?): String {
        return ""
    }

    override fun getDeeplinkMapping() {
        //Do nothing
    }

    override fun handleUriClick(uri: Uri) {
        //Do nothing
    }

    override fun storeParams(params: Map<String, String>?) {
        //Do nothing
    }

    override fun resetState() {
        //Do nothing
    }

    override fun openExternalLink(deeplink: String, activity: AppCompatActivity?, inappBrowser: Boolean, originalUrlLink: String): Boolean {
        return false
    }

    override fun areLinksEnabled(): Boolean {
        return false
    }

    override fun setEnabledState(flag: Boolean, link: String, activity: AppCompatActivity?) {
        //Do nothing
    }

}
