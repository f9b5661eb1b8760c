/*
 * Opens a URL in a Custom Tab. If the whitelist rejects the URL, a fixed string from an_2 is
 * loaded instead. When the helper found no provider package, a plain CustomTabsIntent is launched
 * from the current activity. Otherwise the intent is built on the helper's session, aimed at the
 * preferred package, and started through activityResultLauncher with a close callback installed.
 * If that launch throws, a new launcher is registered on the current activity and the call is
 * retried.
 */
package com.sc.feature_webview.jshandler.safari_view_controller

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabsIntent
import app.result.NoOpResultCallbackAlt
import com.sc.core_logger.Logger
import com.sc.core_utils.ActivityProvider
import com.sc.feature_webview.jshandler.safari_view_controller.helpers.CustomTabServiceHelper
import com.sc.feature_webview.jshandler.safari_view_controller.helpers.CustomTabsHelper
import eqwhbtf.an_2
import checker.UrlChecker

class SafariControllerManager(
    private val context: Context,
    internal val tabServiceHelper: CustomTabServiceHelper,
    private val activityProvider: ActivityProvider,
    private val whiteList: UrlChecker,
) {

    /**
     * While this is null, the provider branch of show does nothing. MainActivity assigns it in
     * onCreate, and the failure path below replaces it.
     */
    var activityResultLauncher: ActivityResultLauncher<Intent>? = null

    fun show(url: String, closeCallback: () -> Unit = {}) {
        val urlPattern = if (whiteList.isInWhiteList(url)) url else an_2.a(21480).also {
            Logger.error(an_2.a(21478) + url + an_2.a(21479))
        }
        // packageName is resolved once, when the helper is constructed, so this result does not
        // change between calls.
        val hasBrowser = !TextUtils.isEmpty(tabServiceHelper.packageName)
        Logger.info(an_2.a(21481) + hasBrowser, *arrayOf<Any>())
        if (!hasBrowser) {
            activityProvider.safeUseScope { _, activity ->
                CustomTabsIntent.Builder()
                    .build().launchUrl(activity, Uri.parse(urlPattern))
            }
        } else {
            // The launcher is needed because launch results come back through the Activity Result
            // API rather than startActivity.
            activityResultLauncher?.let {
                val session = tabServiceHelper.getOrCreateSession()
                with(CustomTabsIntent.Builder(session).build()) {
                    val packageName = CustomTabsHelper.getPreferredPackage(context)

                    // If no preferred package is known, no package is set and the system resolves
                    // the VIEW intent itself.
                    packageName?.let {
                        val packageNameFilter = packageName
                        this.intent.setPackage(packageNameFilter)
                    }

                    this.intent.setData(Uri.parse(urlPattern))

                    try {
                        // The wrapper resets itself after it fires, so a later hidden-tab event
                        // cannot rerun this call's callback.
                        tabServiceHelper.closeCallback = {
                            closeCallback()
                            tabServiceHelper.resetCloseCallback()
                        }
                        it.launch(intent, null)
                    } catch (e: Exception) {
                        activityProvider.currentActivity?.let {
                            // The retry passes the caller's closeCallback on. It
                            // also re-checks the already-substituted URL against the whitelist.
                            activityResultLauncher = it.registerForActivityResult(
                                ActivityResultContracts.StartActivityForResult(),
                                NoOpResultCallbackAlt
                            )
                            show(urlPattern, closeCallback)
                        }
                    }
                }
            }
        }
    }

    companion object
}
