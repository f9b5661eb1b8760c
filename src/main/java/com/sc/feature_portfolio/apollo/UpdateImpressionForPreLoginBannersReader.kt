/*
 * Builds an UpdateImpression for the pre-login banner mutation from its FIELDS table. Only the
 * first entry is required and throws NullPointerException when null; the other two may be null.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.UpdateImpressionForPreLoginBannersMutation.UpdateImpression
import com.apollographql.apollo.api.internal.ResponseReader

object UpdateImpressionForPreLoginBannersReader : (ResponseReader) -> UpdateImpression {
    override fun invoke(reader: ResponseReader): UpdateImpression {
        return UpdateImpression(
            reader.readString(UpdateImpression.FIELDS[0])!!,
            reader.readString(UpdateImpression.FIELDS[1]),
            reader.readString(UpdateImpression.FIELDS[2])
        )
    }
}
