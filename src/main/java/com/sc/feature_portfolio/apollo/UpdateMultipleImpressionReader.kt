/*
 * Reads the UpdateMultipleImpression result in the same three-field shape as the single-impression
 * readers. Only the first entry is required, and it throws NullPointerException if null.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.UpdateMultipleImpressionMutation.UpdateMultipleImpression
import com.apollographql.apollo.api.internal.ResponseReader

object UpdateMultipleImpressionReader : (ResponseReader) -> UpdateMultipleImpression {
    override fun invoke(reader: ResponseReader): UpdateMultipleImpression {
        return UpdateMultipleImpression(
        reader.readString(UpdateMultipleImpression.FIELDS[0])!!,
        reader.readString(UpdateMultipleImpression.FIELDS[1]),
        reader.readString(UpdateMultipleImpression.FIELDS[2])
        )
    }
}
