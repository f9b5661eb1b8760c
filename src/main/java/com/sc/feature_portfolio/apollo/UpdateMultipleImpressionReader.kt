/*
 * Reads the UpdateMultipleImpression result in the same three-field shape as the single-impression
 * readers. Only the first entry is required, and it throws NullPointerException if null.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.UpdateMultipleImpressionMutation.UpdateMultipleImpression
import apollo.reader.l_2

object UpdateMultipleImpressionReader : (l_2) -> UpdateMultipleImpression {
    override fun invoke(reader: l_2): UpdateMultipleImpression {
        return UpdateMultipleImpression(
        reader.f(UpdateMultipleImpression.responseFields[0])!!,
        reader.f(UpdateMultipleImpression.responseFields[1]),
        reader.f(UpdateMultipleImpression.responseFields[2])
        )
    }
}
