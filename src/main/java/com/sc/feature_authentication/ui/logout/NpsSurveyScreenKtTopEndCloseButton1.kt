package com.sc.feature_authentication.ui.logout

import crypto.StringLookup
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

internal object NpsSurveyScreenKtTopEndCloseButton1 : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(
        receiver: SemanticsPropertyReceiver,
    ) {
        receiver.contentDescription = StringLookup.lookup(16687)
    }
}
