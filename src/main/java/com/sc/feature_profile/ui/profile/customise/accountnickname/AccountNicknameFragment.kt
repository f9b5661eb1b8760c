/*
 * Hosts the account nickname screen inside a fragment that requires an authenticated user. Its
 * view is a full-size compose host that wraps AccountNicknameScreen in the Proton theme and a
 * window-insets provider. The view model is obtained with Koin's sharedViewModel, so it belongs to
 * the hosting activity and is shared with other fragments there. Stopping the fragment hides the
 * keyboard.
 */
package com.sc.feature_profile.ui.profile.customise.accountnickname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import app.links.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@NoCoverageGenerated
class AccountNicknameFragment : AuthenticationRequiredFragment() {

    private val viewModel: AccountNicknameViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT,
            )
            setContent {
                ProtonComposeTheme {
                    // consumeWindowInsets = false leaves the insets unconsumed, so they stay
                    // available to other views in the hierarchy.
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        AccountNicknameScreen(
                            model = viewModel,
                        )
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        hideKeyboard()
    }

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()
        // After super runs, the state is reset to Loading before the reload, so the screen drops
        // any earlier portfolios result while loadAccounts runs without a progress bar.
        viewModel.portfoliosState.value = AccountNicknameViewModel.PortfoliosState.Loading
        viewModel.loadAccounts(showProgressBar = false)
    }
}
