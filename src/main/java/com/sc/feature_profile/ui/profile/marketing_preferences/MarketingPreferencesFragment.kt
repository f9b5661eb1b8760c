/*
 * Shows the marketing-preferences screen as a single Compose view, behind the
 * authentication-required base fragment. Both view models and the two Koin-provided collaborators
 * are resolved lazily, the first time composition reads them. They are then handed to
 * PreferencesNavHost, which drives the screens inside this view, and its back action goes through
 * the fragment's navigation controller.
 */
package com.sc.feature_profile.ui.profile.marketing_preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.navigation.fragment.findNavController
import app.ui.callbacks.ToggleListener
import app.ui.callbacks.WealthNavigator
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.feature_profile.ui.profile.marketing_preferences.common.PreferencesNavHost
import com.sc.feature_profile.ui.profile.marketing_preferences.confirmation.PreferenceConfirmationViewModel
import com.sc.ui.proton.theme.ProtonComposeTheme
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

class MarketingPreferencesFragment() : AuthenticationRequiredFragment() {
    /**
     * Each SYNCHRONIZED lazy resolves its dependency once, on first access, so nothing is looked
     * up until the content first composes, and later reads reuse the same instance.
     */
    private val viewModel: MarketingPreferencesViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<MarketingPreferencesViewModel>()
    }
    private val confirmationViewModel: PreferenceConfirmationViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel<PreferenceConfirmationViewModel>()
    }
    private val preferenceActions: ToggleListener by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<ToggleListener>()
    }
    private val preferenceRepository: WealthNavigator by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<WealthNavigator>()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // A ComposeView is returned in place of inflated XML. Each onCreateView builds a new one,
        // while the lazily resolved objects last for the life of this fragment instance.
        val composeView = ComposeView(context)

        composeView.setContent {
            ProtonComposeTheme {
                PreferencesNavHost(
                    marketingPreferencesViewModel = viewModel,
                    preferenceConfirmationViewModel = confirmationViewModel,
                    notificationRouter = preferenceActions,
                    webViewRouter = preferenceRepository,
                    backToMenu = { findNavController().popBackStack() }
                )
            }
        }
        return composeView
    }
}
