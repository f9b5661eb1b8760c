/*
 * Composes the out-of-band validate screen for its fragment inside window insets. Until the
 * injected auth manager's result flow yields a non-empty value, a spinner shows. After that, the
 * fragment view model's validate result and inquiry type are collected as state and passed to the
 * screen, along with its network wave and the approve actions.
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
            val isLogin = authenticator.resultFlow.collectAsState(an_2.a(31242)).value.isNotEmpty()
            if (isLogin) {
                val rmaValidateViewModel = fragment.viewModel
                val rmaValidateResult = fragment.viewModel.validateResult.collectAsState()
                val rmaInquiryType = fragment.viewModel.inquiryType.collectAsState()
                val rmaValidateNetworkWave = fragment.viewModel.validateNetworkWave
                val oobValidateActions = fragment.approveActions
                // The reject lambda reads the fragment's activity and pin only when invoked, so it
                // uses their values at that moment.
                oobValidateScreen(
                    rmaValidateViewModel,
                    rmaValidateResult,
                    rmaInquiryType,
                    rmaValidateNetworkWave,
                    oobValidateActions,
                    { reject(fragment.activity, fragment.pin) }
                )
            } else {
                TrustmarkSpinner()
            }
        }
    }
}
