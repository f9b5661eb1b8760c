/*
 * Builds an UpdateImpression for the pre-login banner mutation from its FIELDS table. Only the
 * first entry is required and throws NullPointerException when null; the other two may be null.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.UpdateImpressionForPreLoginBannersMutation.UpdateImpression
import apollo.reader.l_2

object UpdateImpressionForPreLoginBannersReader : (l_2) -> UpdateImpression {
    override fun invoke(reader: l_2): UpdateImpression {
        return UpdateImpression(
            reader.f(UpdateImpression.FIELDS[0])!!,
            reader.f(UpdateImpression.FIELDS[1]),
            reader.f(UpdateImpression.FIELDS[2])
        )
    }
}
