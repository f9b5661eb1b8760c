/*
 * Semantics block that sets the receiver's contentDescription to the string StringLookup returns for
 * 25478.
 */
package com.sc.ui_components.dialog

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import crypto.StringLookup
import androidx.compose.ui.semantics.contentDescription

internal object ProtonBottomSheetSecondaryButtonSemanticsLambda : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(clearAndSet: SemanticsPropertyReceiver) {
        clearAndSet.contentDescription = StringLookup.lookup(25478)
    }
}
