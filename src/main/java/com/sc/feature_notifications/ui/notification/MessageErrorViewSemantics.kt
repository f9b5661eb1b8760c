/*
 * A stateless semantics block: each call sets the string for key 35053 as the receiver's content description,
 * keeping nothing between calls.
 */
package com.sc.feature_notifications.ui.notification

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import strings.StringLookup
import androidx.compose.ui.semantics.contentDescription

internal object MessageErrorViewSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = StringLookup.lookup(35053)
    }
}
