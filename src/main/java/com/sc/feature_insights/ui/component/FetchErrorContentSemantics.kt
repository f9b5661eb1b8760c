/*
 * Provides a reusable semantics block that applies q_2.e to its receiver with a string from
 * StringLookup.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import crypto.StringLookup
import androidx.compose.ui.semantics.contentDescription

object FetchErrorContentSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = StringLookup.get(23710)
    }
}
