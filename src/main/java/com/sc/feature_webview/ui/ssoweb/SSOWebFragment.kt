/*
 * Shows a single-sign-on web page whose URL comes from SSOWebViewModel. The fragment watches the
 * view model's state, and CommonSSOUrlStateHandlerImpl either hands back a URL to load or asks the
 * fragment to go back. For the OMF, LIVE_FX and MY_WEALTH routes, analytics entry-point and
 * content-hierarchy values are added as query parameters before loading. The route check reads
 * viewModel.routes at the moment a state arrives, so navigate must have set it before the state is
 * published.
 */
package com.sc.feature_webview.ui.ssoweb

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.net.toUri
import com.sc.analytics.StandardAnalytics
import com.sc.core_navigation.SSORoutes
import com.sc.core_utils.hasContent
import com.sc.feature_webview.common.CommonSSOUrlStateHandlerImpl
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import com.sc.feature_webview.ui.eqrtobweb.EqRtobWebFragment
import eqwhbtf.an_2
import org.koin.androidx.viewmodel.ext.android.viewModel

@StabilityInferred(parameters = 0)
open class SSOWebFragment : CordovaBaseFragment() {
    val urlStateHandler = CommonSSOUrlStateHandlerImpl
    val viewModel: SSOWebViewModel by viewModel()

    final override val isShowTitleBar: Boolean
        get() = false

    final override val isOverrideWindowOpen: Boolean
        get() = true

    /**
     * This is true only when the running instance is the EqRtobWebFragment subclass.
     */
    override val isNeedAccessToken: Boolean
        get() = this is EqRtobWebFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.state.observe(viewLifecycleOwner) {
            // The first lambda gets the URL to load, and the second runs onBack.
            urlStateHandler.handleLoadUrl(it, this@SSOWebFragment.view,
                { url ->
                    val processedUrl = if (viewModel.routes.value == SSORoutes.OMF || 
                        viewModel.routes.value == SSORoutes.LIVE_FX || 
                        viewModel.routes.value == SSORoutes.MY_WEALTH) {
                        
                        val uri = url.toUri()
                        val uriBuilder = uri.buildUpon()

                        val analytics = StandardAnalytics.getInstance().analytics
                        val hierarchy = analytics.contextData.entrypoint
                        val contentHierarchy = StandardAnalytics.getInstance().getContentHierarchy()

                        // Each parameter is appended only when hasContent accepts its value, so
                        // empty analytics leave the URL unchanged.
                        if (hierarchy.hasContent()) {
                            uriBuilder.appendQueryParameter(an_2.a(49585), hierarchy)
                        }
                        
                        if (contentHierarchy.hasContent()) {
                            uriBuilder.appendQueryParameter(an_2.a(49586), contentHierarchy)
                        }
                        
                        // appendQueryParameter percent-encodes values, for example "a b" becomes
                        // "a%20b". Decoding the whole string turns these back, and it also decodes
                        // any escapes that were already in the original URL.
                        Uri.decode(uriBuilder.toString())
                    } else {
                        url
                    }
                    loadUrl(processedUrl)
                },
                {
                    onBack()
                }
            )
        }
        // The back button is set up after the observer is registered.
        initBackButton()
    }

    final override val title: String
        get() = an_2.a(34866)
}
