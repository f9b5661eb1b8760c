/*
 * Extends the in-app browser so that URLs passing the n_2.l check are downloaded before being
 * shown, instead of opening through the parent handler. openPage takes the first argument as the
 * url and shows the host fragment's loading indicator. It then enqueues a download through the
 * injected PdfDownLoadManager, and on completion submits a LoadPdfTask with the resulting uri to
 * the bridge's thread pool. URLs that fail the check go to the parent's openPage unchanged.
 */
package com.sc.feature_ember.jshandler.in_app_browser

import app.analytics.AnalyticsLogger
import com.sc.feature_webview.jsbridge.BridgeInterfaceImpl
import com.sc.feature_webview.jshandler.in_app_browser.InAppBrowserHandler
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import com.sc.feature_webview.utils.PdfDownLoadManager
import eqwhbtf.an_2
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import inappbrowser.pdf.LoadPdfTask

class InAppBrowserSupportPDFHandler(impl: BridgeInterfaceImpl) : InAppBrowserHandler(impl) {

    override fun openPage() {
        val url = args.getString(0)
        if (url.endsWith(an_2.a(7643), false)) {
            // The cast throws ClassCastException when the host fragment is not a
            // CordovaBaseFragment, before any loading indicator appears.
            val hostFragment = bridge.hostFragment as CordovaBaseFragment
            val activity = bridge.activity
            hostFragment.showLoading()
            // Runs with no cookie or user agent and clear set to false, and the work inside the
            // completion lambda is moved onto the bridge thread pool.
            pdfDownloadManager.enqueueDownload(
                activity,
                url,
                null,
                null,
                false
            ) { uri ->
                bridge
                    .threadPool
                    .execute(
                        LoadPdfTask(
                            uri,
                            activity,
                            this,
                            url,
                            hostFragment
                        )
                    )
            }
        } else {
            super.openPage()
        }
    }

    // Hides the loading indicator, ignoring any failure
    fun hideLoadingSafely(handler: InAppBrowserSupportPDFHandler, hostFragment: CordovaBaseFragment) {
        runCatching { hostFragment.hideLoading() }
    }

    /**
     * Resolved once on first access under a lock, from the root scope.
     */
    private val analyticsLogger = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AnalyticsLogger>()
    }

    /**
     * Fetched from Koin on first use, which happens inside openPage.
     */
    private val pdfDownloadManager: PdfDownLoadManager by inject()
}
