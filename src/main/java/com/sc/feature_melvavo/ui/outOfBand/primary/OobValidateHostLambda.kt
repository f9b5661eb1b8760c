/*
 * Composes the out-of-band validate screen for its fragment inside window insets. Until the
 * injected auth manager's result flow yields a non-empty value, a spinner shows. After that, the
 * fragment view model's loading flag and UI state are collected as state and passed to the
 * screen, along with its transaction type and the approve actions.
 */
package com.sc.feature_melvavo.ui.outOfBand.primary

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.google.accompanist.insets.ProvideWindowInsets
import com.sc.ui_components.trustmarkspinner.TrustmarkSpinner
import eqwhbtf.an_2
import org.koin.android.ext.android.inject
import app.session3.AuthManager

internal class OobValidateHostLambda(private val fragment: OOBValidateFragment) {
    @Composable
    operator fun invoke() {
        ProvideWindowInsets(consumeWindowInsets = false) {
            val authenticator: AuthManager by fragment.inject()
            // The validate screen is only shown once the auth flow has emitted a non-empty value.
            val isLogin = (authenticator.resultFlow.collectAsState(an_2.a(31242)).value as? String).orEmpty().isNotEmpty()
            if (isLogin) {
                val rmaValidateViewModel = fragment.viewModel
                val rmaValidateResult = fragment.viewModel.isLoading.collectAsState()
                val rmaInquiryType = fragment.viewModel.uiState.collectAsState()
                val rmaValidateNetworkWave = fragment.viewModel.transactionType
                val oobValidateActions = fragment.approveActions
                // Forgot-PIN is not wired: the reject(activity, pin) helper it called exists nowhere
                // in the tree.
                OOBValidateScreen(
                    rmaValidateViewModel,
                    rmaValidateResult,
                    rmaInquiryType,
                    rmaValidateNetworkWave,
                    oobValidateActions,
                    {}
                )
            } else {
                TrustmarkSpinner()
            }
        }
    }
}
