/*
 * A stateless singleton function that passes its receiver, plus a string fetched from StringLookup
 * by a fixed index, to q_2.e.
 */
package com.sc.feature_authentication.ui.logout

import crypto.StringLookup
import v1.q_2
import v1.r_2

internal object NpsSurveyScreenKtNpsScreenHeader1 : Function1<r_2, Unit> {
    override fun invoke(
        receiver: r_2,
    ) {
        q_2.e(
            receiver,
            StringLookup.lookup(6293),
        )
    }
}
