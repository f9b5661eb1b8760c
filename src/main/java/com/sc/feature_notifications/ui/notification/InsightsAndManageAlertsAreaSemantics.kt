/*
 * A stateless semantics block: each call sets the string for key 26805 as the receiver's content description.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import strings.StringLookup
import androidx.compose.ui.semantics.contentDescription

internal object InsightsAndManageAlertsAreaSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = StringLookup.lookup(26805)
    }
}
