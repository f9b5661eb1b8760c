/*
 * A stateless singleton function that sets a string fetched from StringLookup by a fixed index
 * as its receiver's content description.
 */
package com.sc.feature_authentication.ui.logout

import crypto.StringLookup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object NpsSurveyScreenKtNpsAnimationEmoji2 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(
        receiver: SemanticsPropertyReceiver,
    ) {
        receiver.contentDescription = StringLookup.lookup(18771)
    }
}
