/*
 * Shows the account-nickname portfolio picker as Compose content inside a fragment that extends
 * AuthenticationRequiredFragment. The view model comes from Koin's sharedViewModel, so it is
 * scoped to the host activity and shared with any other fragment there that asks for it. The
 * screen is wrapped in the app theme and a window-insets provider.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.accompanist.insets.ProvideWindowInsets

import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class AccountNicknamePortfolioSelectorFragment :
    AuthenticationRequiredFragment() {

    /**
     * This is a lazy delegate, first read inside setContent, by which time the fragment is
     * attached to its activity.
     */
    private val viewModel by sharedViewModel<AccountNicknameViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return FragmentInsetsComposeView(requireContext()).apply {
            // MATCH_PARENT in both directions gives the Compose content the whole container.
            layoutParams =
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT)
            setContent {
                ProtonComposeTheme {
                    // The false argument is consumeWindowInsets, so insets are not consumed here
                    // and stay available to other views.
                    ProvideWindowInsets(false) {
                        AccountNicknamePortfolioSelectorScreen(viewModel)
                    }
                }
            }
        }
    }

}
