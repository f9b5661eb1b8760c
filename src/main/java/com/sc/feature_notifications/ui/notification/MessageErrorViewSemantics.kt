/*
 * A stateless semantics block: each call hands the receiver and the string for key 35053 to q_2.e,
 * keeping nothing between calls.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import strings.StringLookup
import v1.q_2

internal object MessageErrorViewSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        q_2.e(
            semantics,
            StringLookup.lookup(35053)
        )
    }
}
