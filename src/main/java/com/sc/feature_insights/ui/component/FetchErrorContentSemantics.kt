/*
 * Provides a reusable semantics block that applies q_2.e to its receiver with a string from
 * StringLookup.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import crypto.StringLookup
import v1.q_2

object FetchErrorContentSemantics : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        q_2.e(receiver, StringLookup.get(23710))
    }
}
