/*
 * Shows the Email OTP screen in a full-screen dialog built with Compose, and reports its outcome
 * to the caller. onCreateView connects the view model: it subscribes to resultEvent, passes the
 * email from the navigation arguments to the view model, calls updateEmailState with null, and
 * then builds the Compose tree around EmailOTPScreen. Every result event closes the dialog, and
 * only a true one first sets a fragment result. Losing authentication also closes it.
 */
package com.sc.feature_melvavo.ui.emailOTP

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.connectivity.authentication.AuthenticationRequiredDialogFragment
import com.sc.core_utils.NoCoverageGenerated
import com.sc.ui.proton.theme.ProtonComposeTheme
import com.sc.ui_components.FragmentInsetsComposeView
import com.sc.ui_components.R
import crypto.StringLookup
import navargs.EmailOtpArgs
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for displaying an Email OTP screen.
 */
class EmailOTPFragment : AuthenticationRequiredDialogFragment() {
    companion object

    private val viewModel: EmailOTPViewModel by viewModel()
    private val navArgs by navArgs<EmailOtpArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
        // Using viewLifecycleOwner ties the subscription to this view, so a recreated view
        // subscribes again and the old observer is removed.
        viewModel.resultEvent.observe(viewLifecycleOwner) { event ->
            // Report success to the caller only when the event carries an unhandled `true`
            if (event?.take() == true) {
                setFragmentResult(
                    StringLookup.get(32000),
                    bundleOf(StringLookup.get(31999) to true)
                )
            }
            // This runs for every event, whatever take() returns, so a false or empty result still
            // closes the dialog without setting a fragment result.
            dismissAllowingStateLoss()
        }

        viewModel.defaultEmail = navArgs.email
        viewModel.updateEmailState(null)

        return FragmentInsetsComposeView(requireContext()).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            setContent @NoCoverageGenerated {
                ProtonComposeTheme {
                    // Passing false lets the insets also reach other views instead of being used
                    // up here.
                    ProvideWindowInsets(consumeWindowInsets = false) {
                        EmailOTPScreen(emailOTPViewModel = viewModel)
                    }
                }
            }
        }
    }

    override fun onUserUnauthenticated() {
        dismissAllowingStateLoss()
    }
}
