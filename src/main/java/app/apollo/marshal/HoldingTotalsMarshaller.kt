/*
 * Writes the UpdateImpression result of the pre-login banner mutation as three plain fields in
 * index order: typename, then sessionId and comment. AllocationTotalsMarshaller has the same
 * shape for UpdateImpressionMutation.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.UpdateImpressionForPreLoginBannersMutation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingTotalsMarshaller(val target: UpdateImpressionForPreLoginBannersMutation.UpdateImpression): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(UpdateImpressionForPreLoginBannersMutation.UpdateImpression.FIELDS[0], target.__typename)
        writer.writeString(UpdateImpressionForPreLoginBannersMutation.UpdateImpression.FIELDS[1], target.sessionId)
        writer.writeString(UpdateImpressionForPreLoginBannersMutation.UpdateImpression.FIELDS[2], target.comment)
    }
}
