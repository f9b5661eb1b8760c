/*
 * Hosts a Cordova web view for a URL passed Base64-encoded in the navigation arguments, and
 * intercepts links that carry one particular query parameter. After authentication, the decoded
 * URL goes either to the view model's link handler or straight to loadUrl, chosen by the
 * pelviTorUrl flag. checkIsValidUrl handles two recognised parameter values (handle the link, or
 * close the web view router), logs an analytics event for each and returns false; every other URL
 * falls back to the base check. Five broadcast receivers are registered in onViewCreated and
 * unregistered in onDestroyView, so those two lists must stay paired.
 */
package com.sc.feature_webview.ui.stacyweb

import app.analytics.AnalyticsLogger
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.View
import androidx.core.net.toUri
import androidx.navigation.fragment.navArgs
import com.sc.core_utils.setSoftInputModeToAdjustResizeTemporarily
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import crypto.StringLookup
import app.pelvitor.PelviTorLinkViewModel
import app.pelvitor.StacyWebFragmentArgs
import logging.Logger2
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import platform.registerAppReceiver

class StacyWebFragment: CordovaBaseFragment() {

    override val title: String = StringLookup.get(24745)
    override val isShowTitleBar: Boolean = false
    override val isNeedAccessToken: Boolean = false
    override val isOverrideWindowOpen: Boolean = false

    private val navArgs by navArgs<StacyWebFragmentArgs>()
    private val viewModel by viewModel<PelviTorLinkViewModel>()
    private val analytics : AnalyticsLogger by inject<AnalyticsLogger>()

    override fun checkIsValidUrl(url: Uri?): Boolean {
        // A null or non-hierarchical URL or a missing parameter returns the base class's verdict
        // at once and logs no analytics event.
        val type = url?.takeIf { it.isHierarchical }?.getQueryParameter(StringLookup.get(24739)) ?: return super.checkIsValidUrl(url)
        when(type) {
            StringLookup.get(24740) -> {
                viewModel.handlePelviTorLink(requireContext(), url)
            }

            StringLookup.get(24742) -> {
                viewModel.webViewRouter.goBack()
            }

            else -> {
                // Unrecognised values also defer to the base check and skip the logging below.
                return super.checkIsValidUrl(url)
            }
        }
        // Reached only after one of the two handled branches; the parameter value is logged and
        // the URL is then reported as not valid.
        analytics.logCustomEvent(StringLookup.get(24744), mapOf(StringLookup.get(24743) to type))
        return false
    }

    /**
     * The only receiver with a body: it closes the web view router when its broadcast arrives.
     */
    private val closeSuccessfullyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            viewModel.webViewRouter.goBack()
        }
    }

    private val closeErrorReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    private val pluginHiddenReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    private val unreadMessageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    private val userActivityReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
        }
    }

    override fun onDestroyView() {
        // Any throw is logged instead of propagated, so super.onDestroyView always runs, but the
        // unregister calls after the failing one are skipped.
        try {
            context?.unregisterReceiver(closeSuccessfullyReceiver)
            context?.unregisterReceiver(closeErrorReceiver)
            context?.unregisterReceiver(pluginHiddenReceiver)
            context?.unregisterReceiver(unreadMessageReceiver)
            context?.unregisterReceiver(userActivityReceiver)
        } catch (ex: Throwable) {
            Logger2.error(ex, StringLookup.get(24746) + ex.message)
        }

        super.onDestroyView()
    }

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()
        if (navArgs.isPelviTorUrl) {
            // Both branches decode the same argument as Base64 with NO_WRAP into UTF-8; here the
            // result is parsed into a Uri and given to the view model instead of being loaded.
            viewModel.handlePelviTorLink(requireContext(), Base64.decode(navArgs.url, Base64.NO_WRAP).toString(Charsets.UTF_8).toUri())
        } else {
            loadUrl(Base64.decode(navArgs.url, Base64.NO_WRAP).toString(Charsets.UTF_8))
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adjust-resize soft input is set only when the page is loaded directly, not on the
        // link-handler path.
        if(!navArgs.isPelviTorUrl) {
            setSoftInputModeToAdjustResizeTemporarily()
        }
        context?.registerAppReceiver(IntentFilter(StringLookup.get(24751)), closeSuccessfullyReceiver)
        context?.registerAppReceiver(IntentFilter(StringLookup.get(24752)), closeErrorReceiver)
        context?.registerAppReceiver(IntentFilter(StringLookup.get(24753)), pluginHiddenReceiver)
        context?.registerAppReceiver(IntentFilter(StringLookup.get(24754)), unreadMessageReceiver)
        context?.registerAppReceiver(IntentFilter(StringLookup.get(24755)), userActivityReceiver)
    }

    private companion object {

    }
}
