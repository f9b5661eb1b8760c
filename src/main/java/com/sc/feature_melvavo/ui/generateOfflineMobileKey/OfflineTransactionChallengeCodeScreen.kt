/*
 * Shows the PIN pad that takes the challenge code for an offline high-risk transaction and passes
 * the password and its left and right parts to the caller. It records screen and navigation
 * analytics each time it composes.
 */
package com.sc.feature_melvavo.ui.generateOfflineMobileKey

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.sc.analytics.StandardAnalytics
import com.sc.analytics.analyticsEnum.AppKey
import com.sc.feature_melvavo.ui.pin.MobileKeyScreen
import com.sc.ui_components.compose.LocalTranslations
import com.sc.ui_resources.R
import crypto.StringLookup
import mobilekey.MobileKeyScreenProperties
import unnamed.trackOperationFields
import unnamed.OperationAnalyticsID

@Composable
fun OfflineTransactionChallengeCodeScreen(
    onChallengePinReady: (String, String, String ) -> Unit,
    cancelAction: () -> Unit
) {
    // Analytics

        StandardAnalytics.getInstance().trackScreen(AppKey.HighRiskTransactionEnterChallengePin.value)
        // These tracking calls sit directly in the composable body, so they fire again on every
        // recomposition, not only once per visit.
        OperationAnalyticsID.navigation.trackOperationFields()

    // Keyed on onChallengePinReady, this keeps the same lambda across recompositions until the
    // caller supplies a different callback.
    val onPinReady = remember(onChallengePinReady) {
        { password: String, left: String, right: String ->
            onChallengePinReady(password, left, right)
        }
    }

    MobileKeyScreen(
        properties = MobileKeyScreenProperties(
            title = LocalTranslations.current.translate(StringLookup.get(18940), null),
            backgroundImg = R.drawable.ic_circle_shield,
            onMobileKeyEntered = onPinReady,
            mobileKeyLength = 8,
        ),
        modifier = Modifier.semantics(
            mergeDescendants = false,
            properties = {
                contentDescription = StringLookup.get(7047)
            }
        ),
        continueAction = cancelAction
    )

}
