/*
 * Builds UpdateImpressionMutation.UpdateImpression from its responseFields in order. The first
 * entry is forced non-null with !!, while the second and third are passed through and may be null.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.UpdateImpressionMutation.UpdateImpression
import com.apollographql.apollo.api.internal.ResponseReader

object UpdateImpressionReader : (ResponseReader) -> UpdateImpression {
    override fun invoke(reader: ResponseReader): UpdateImpression {
        return UpdateImpression(
                reader.readString(UpdateImpression.FIELDS[0])!!,
                reader.readString(UpdateImpression.FIELDS[1]),
                reader.readString(UpdateImpression.FIELDS[2])
        )
    }
}
