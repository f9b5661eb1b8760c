/*
 * Loads a personalised insights page into a Cordova web fragment that hides its title bar and
 * needs an access token. After authentication, each uiState value goes to a
 * CommonSSOUrlStateHandlerImpl along with loadUrl and onBack, and a URL request starts from the
 * navigation arguments.
 */
package com.sc.feature_webview.ui.personalisedinsights

import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.sc.feature_webview.common.CommonSSOUrlStateHandlerImpl
import com.sc.feature_webview.ui.base.CordovaBaseFragment
import eqwhbtf.an_2
import insights.PersonalisedInsightsViewModel
import insights.PersonalisedInsightsWebFragmentArgs
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PersonalisedInsightsWebFragment : CordovaBaseFragment() {
    override val isShowTitleBar: Boolean
        get() = false

    override val isNeedAccessToken: Boolean
        get() = true

    override val isOverrideWindowOpen: Boolean
        get() = true

    override val title: String
        get() = an_2.a(6267)

    private val viewModel: PersonalisedInsightsViewModel by viewModel()

    private val ssoUrlStateHandler = CommonSSOUrlStateHandlerImpl

    private val args by navArgs<PersonalisedInsightsWebFragmentArgs>()

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()

        // Bound to viewLifecycleOwner, so the view must already exist when onUserAuthenticated
        // runs, and the observer ends when the view is destroyed.
        viewModel.uiState.observe(viewLifecycleOwner) {
            ssoUrlStateHandler.handleLoadUrl(
                it,
                view,
                ::loadUrl,
                ::onBack,
            )
        }

        viewModel.viewModelScope.launch {
            // A null currentUser or locale falls back to the same an_2 value, so neither reaches
            // the view model as null.
            loadPersonalisedInsightsUrl(
                viewModel,
                notificationId = args.notificationId,
                triggeredFrom = args.triggeredFrom,
                notificationType = args.notificationType ?: an_2.a(6268),
                assetClass = args.assetClass ?: an_2.a(6268),
            )
        }
    }
}
