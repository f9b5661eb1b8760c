/*
 * Shows the password-change Compose screen inside a fragment that requires authentication. Before
 * the view is built, it resets the shared view model so the first composition starts from that
 * state.
 */
package com.sc.feature_profile.ui.profile.changePassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredFragment
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangePasswordFragment : AuthenticationRequiredFragment() {

    /**
     * sharedViewModel scopes the instance to the hosting activity, so this screen's state is
     * shared with that activity and its other fragments rather than owned by this fragment.
     */
    private val viewModel: ChangePasswordViewModel by sharedViewModel()

    @Suppress("DEPRECATION")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs on every view creation, so coming back to the fragment always clears the
        // fields and calls onRequestStarted again, and both happen before setContent composes
        // anything.
        viewModel.resetPasswordFields()
        viewModel.onRequestStarted()

        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )

            setContent {
                ProtonComposeTheme {
                    // With consumeWindowInsets = false, the insets stay available to views outside
                    // this Compose hierarchy instead of being used up here.
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        ChangePasswordScreen(viewModel)
                    }
                }
            }
        }
    }
}
