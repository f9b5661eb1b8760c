/*
 * Writes a TotalAssets entry: its key under the first response field, then its totalAssetsUnion
 * fragment through an OfferWriter passed to the writer's h method.
 */
package app.apollo.marshal

import app.graphql.writers.OfferWriter
import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.GetLocalPortfoliosQuery

class LocalFragmentMarshaller(val target: GetLocalPortfoliosQuery.TotalAssets): k_2 {

    override fun a(writer: p_2) {
        writer.a(GetLocalPortfoliosQuery.TotalAssets.RESPONSE_FIELDS[0], target.totalAssetsKey)
        writer.h(OfferWriter(target.fragments.totalAssetsUnion))
    }
}
