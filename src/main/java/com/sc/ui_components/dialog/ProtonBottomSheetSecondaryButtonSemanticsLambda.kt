/*
 * Semantics block that calls q_2.e with the receiver and the string StringLookup returns for
 * 25478.
 */
package com.sc.ui_components.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import crypto.StringLookup
import v1.q_2

internal object ProtonBottomSheetSecondaryButtonSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSet: SemanticsPropertyReceiver) {
        q_2.e(
            clearAndSet,
            StringLookup.lookup(25478)
        )
    }
}
