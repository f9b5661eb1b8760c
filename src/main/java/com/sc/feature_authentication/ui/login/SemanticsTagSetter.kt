/*
 * Sets a looked-up test tag on the semantics receiver, so a node can be found by that tag in UI
 * tests.
 */
package com.sc.feature_authentication.ui.login

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag

import strings.StringLookup

internal object SemanticsTagSetter : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.testTag = StringLookup.lookup(28038)
    }
}
