/*
 * Hosts a Cordova web page that intercepts certain URLs and gives page JavaScript a share
 * function. checkIsValidUrl routes URLs containing one looked-up marker to a terms dialog, and
 * URLs containing another to the deep link handler. onViewCreated enables JavaScript, registers
 * ShareBridge under a looked-up name, and calls obtainUrl only for an existing session state whose
 * enabled flag is false. From the page, shareAction parses a JSON payload and opens a system
 * chooser that lists selected installed apps as initial targets.
 */
package com.sc.feature_cyroria.ui.telraro

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.appcompat.app.AppCompatActivity
import com.sc.feature_webview.ui.cordovaweb.CordovaFragment
import com.sc.retail.tnc.ui.TnCWebviewDialogFragment
import com.sc.ui_components.dialog.auto_dismiss.AutoDismissDialogFragment
import crypto.StringLookup
import app.i18n.Translations
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.koin.android.ext.android.inject
import app.shell.DeepLinkHandler

class ProductDetailsOnboardingJourneyFragment() : CordovaFragment() {
    private val deepLinkHandler: DeepLinkHandler by inject()

    /**
     * A null url becomes the text "null" here. The when is run only for its side effects, and the
     * function returns the result of the final super call.
     */
    override fun checkIsValidUrl(url: Uri?) = url.toString().let {
        val path = StringLookup.get(49081)
        when {
            (path + it).contains(StringLookup.get(49082)) -> {
                val dialog: AutoDismissDialogFragment = TnCWebviewDialogFragment(
                    it,
                    null,
                    Translations.translate(StringLookup.get(49083)),
                    null,
                    showBottomBar = false
                )
                // requireParentFragment throws if this fragment has no parent. The dialog is
                // attached to that parent's own parent fragment manager.
                dialog.show(requireParentFragment().parentFragmentManager, StringLookup.get(49085))
            }
            (path + it).contains(StringLookup.get(49086)) -> {
                // This needs the host activity to be an AppCompatActivity, or the cast throws.
                deepLinkHandler.openUri(Uri.parse(it), activity as AppCompatActivity)
            }
            else -> super.checkIsValidUrl(url)
        }

        super.checkIsValidUrl(url)
    }

    /**
     * Strings passed to this method come back unchanged.
     */
    override fun decodeBase64(base64String: String): String {
        return base64String
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bridgeWebView.settings.javaScriptEnabled = true

        // Add JavaScript interface for share intent
        bridgeWebView.addJavascriptInterface(ShareBridge(), StringLookup.get(49091))

        // A null state or an enabled session skips obtainUrl.
        val sessionState = authenticationRequiredViewModel.authState.value
        if (sessionState != null && !sessionState.enabled) {
            obtainUrl()
        }
    }

    inner class ShareBridge {
        @JavascriptInterface
        @Throws(JSONException::class)
        fun shareAction(jsonString: String) {
            // If any of the three keys is missing or the payload is not valid JSON, a
            // JSONException propagates to the caller.
            val jsonObj = JSONObject(jsonString)
            val title = jsonObj.getString(StringLookup.get(44060))
            val message = jsonObj.getString(StringLookup.get(44061))
            val url = jsonObj.getString(StringLookup.get(44062))

            share(title, message, url)
        }

        private fun share(title: String, message: String, url: String) {
            val ctx = this@ProductDetailsOnboardingJourneyFragment
            JSONArray()
            val intent = Intent(StringLookup.get(44063))
            // The shared text is the url, a looked-up separator, then the message.
            intent.putExtra(
                StringLookup.get(44065),
                url + StringLookup.get(44064) + message
            )
            intent.type = StringLookup.get(44066)
            val shareIntent = Intent.createChooser(intent, title)
            // The base intent is queried, not the chooser. A detached fragment with a null context
            // yields an empty list.
            val resolveInfoList: List<ResolveInfo>? =
                ctx.context?.packageManager?.queryIntentActivities(intent, 0)
            // Only the matching installed apps are offered first in the chooser
            val shareTargets = resolveInfoList.orEmpty()
                .filter {
                    with(it.activityInfo) {
                        // A package is kept if its name contains any of five looked-up substrings.
                        packageName.contains(StringLookup.get(44068)) ||
                                packageName.contains(StringLookup.get(44069)) ||
                                packageName.contains(StringLookup.get(44070)) ||
                                packageName.contains(StringLookup.get(44071)) ||
                                packageName.contains(StringLookup.get(44072))
                    }
                }
                .map {
                    with(it.activityInfo) {
                        ComponentName(packageName, name)
                    }
                }
            // The ComponentName array goes on the chooser intent and may be empty when nothing
            // matched.
            shareIntent.putExtra(
                StringLookup.get(44073),
                shareTargets.toTypedArray()
            )
            ctx.startActivity(shareIntent)
        }

    }
}
