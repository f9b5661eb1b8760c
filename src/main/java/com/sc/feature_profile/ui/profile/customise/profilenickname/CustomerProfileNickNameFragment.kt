/*
 * Hosts the nickname screen as Compose content inside a fragment that needs an authenticated user.
 * The screen gets its own nickname view model plus an activity-scoped profile view model. Once
 * authentication succeeds, the fragment flags the nickname state as loading and asks the view
 * model to load the nickname.
 */
package com.sc.feature_profile.ui.profile.customise.profilenickname

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.feature_profile.ui.profile.ProfileViewModel
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import app.links.hideKeyboard
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class CustomerProfileNickNameFragment : AuthenticationRequiredFragment() {

    private val nicknameViewModel: CustomerProfileNickNameViewModel by viewModel()
    /**
     * Koin's sharedViewModel scopes this to the activity, so other fragments there receive the
     * same instance.
     */
    private val profileViewModel: ProfileViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            setContent {
                ProtonComposeTheme {
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        CustomerProfileNickNameScreen(nicknameViewModel, profileViewModel)
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Closes any keyboard the nickname field opened once the screen is no longer visible.
        hideKeyboard()
    }

    override fun onUserAuthenticated() {
        super.onUserAuthenticated()
        val viewModel = nicknameViewModel
        val state = viewModel.uiState
        // Mark the screen as loading while keeping the current nickname
        state.value = state.value?.copy(isLoading = true)
        // If state held null, the safe-call copy leaves it null, so no loading flag is set before
        // the load starts.
        viewModel.loadProfileNickName()
    }
}
