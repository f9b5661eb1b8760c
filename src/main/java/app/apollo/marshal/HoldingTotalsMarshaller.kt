/*
 * Writes the UpdateImpression result of the pre-login banner mutation as three plain fields in
 * index order: typename, then `optional` and optional2. AllocationTotalsMarshaller has the same
 * shape for UpdateImpressionMutation.
 */
package app.apollo.marshal

import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.UpdateImpressionForPreLoginBannersMutation

class HoldingTotalsMarshaller(val target: UpdateImpressionForPreLoginBannersMutation.UpdateImpression): k_2 {
    override fun a(writer: p_2) {
        writer.a(UpdateImpressionForPreLoginBannersMutation.UpdateImpression.FIELDS[0], target.__typename)
        writer.a(UpdateImpressionForPreLoginBannersMutation.UpdateImpression.FIELDS[1], target.`optional`)
        writer.a(UpdateImpressionForPreLoginBannersMutation.UpdateImpression.FIELDS[2], target.optional2)
    }
}
