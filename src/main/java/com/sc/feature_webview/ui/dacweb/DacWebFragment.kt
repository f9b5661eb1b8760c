/*
 * Shows the DAC single sign-on page on top of CommonSSOFragment. The session manager's CC-login
 * flag decides whether an access token is needed. When the view is created, the entry point is
 * sent to analytics and is formatted, with the build flavor, into extra JavaScript. The same two
 * values go to the view model's buildUrl when the sign-on URL is opened.
 */
package com.sc.feature_webview.ui.dacweb

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.common.AppInfoProvider
import app.dac.DacUrlViewModel
import app.dac.DacWebFragmentArgs
import com.sc.analytics.StandardAnalytics
import com.sc.core_model.enum_.SSOSystem
import com.sc.feature_webview.ui.commonssoweb.CommonSSOFragment
import com.sc.retail.logger.LogLevel
import crypto.StringLookup
import com.sc.retail.logger.Logger
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class DacWebFragment : CommonSSOFragment(), KoinComponent {

    private val dacViewModel: DacUrlViewModel by viewModel()
    private val navArgs by navArgs<DacWebFragmentArgs>()

    private val externalService: AppInfoProvider by inject()

    // An unknown CC-login state is logged and then handled as a CC login
    override val isNeedAccessToken: Boolean get() {
        val isOffline = dacViewModel.bsoiSessionManager.isRememberCustomer
        // Null and true both return false; only a known false (not a CC login) returns true.
        return if (isOffline == null) {
            Logger.log(LogLevel.WARN, StringLookup.get(18615), emptyArray<Any>(), null)
            false
        } else !isOffline
    }

    override fun onUserAuthenticated() {
        if (!isActive) {
            isActive = true
            super.onUserAuthenticated()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StandardAnalytics.getInstance().setEntrypoint(navArgs.mobileEntryPoint)

        // url holds the entry point argument, not a page address.
        val url = navArgs.mobileEntryPoint
        val flavor = externalService.getBuildFlavor()
        // trimIndent runs on the joined text, so common indentation is removed across all pieces
        // together before formatting.
        val script = String.format(
            StringLookup.get(18620),
            (StringLookup.get(18617) + url + StringLookup.get(18618) + flavor + StringLookup.get(18619)).trimIndent()
        )
        additionalJsContent = script
    }

    override fun getSsoSystem(): SSOSystem = SSOSystem.DAC

    override fun openSsoUrl(url: String) {
        // If this block throws IsCCLoginShouldNotBeNullForLoginUserException, super.openSsoUrl is
        // skipped and the method returns normally; any other exception propagates.
        try {
            val mobileEntryPoint = navArgs.mobileEntryPoint
            val flavor = externalService.getBuildFlavor()

            super.openSsoUrl(dacViewModel.buildUrl(url, StringLookup.get(18623) + mobileEntryPoint + StringLookup.get(18624) + flavor))
        } catch (e :IsCCLoginShouldNotBeNullForLoginUserException) {

        }

    }


    override fun isNeedUseNativeHttp(): Boolean {
        return true
    }
}
