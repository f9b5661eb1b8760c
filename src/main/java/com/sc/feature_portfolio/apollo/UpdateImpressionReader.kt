/*
 * Builds UpdateImpressionMutation.UpdateImpression from its responseFields in order. The first
 * entry is forced non-null with !!, while the second and third are passed through and may be null.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.UpdateImpressionMutation.UpdateImpression
import apollo.reader.l_2

object UpdateImpressionReader : (l_2) -> UpdateImpression {
    override fun invoke(reader: l_2): UpdateImpression {
        return UpdateImpression(
                reader.f(UpdateImpression.responseFields[0])!!,
                reader.f(UpdateImpression.responseFields[1]),
                reader.f(UpdateImpression.responseFields[2])
        )
    }
}
