/*
 * Writes a TotalAssets entry: its key under the first response field, then its totalAssetsUnion
 * fragment through an OfferWriter passed to the writer's h method.
 */
package app.apollo.marshal

import app.graphql.writers.OfferWriter
import com.sc.feature_portfolio.apollo.GetLocalPortfoliosQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LocalFragmentMarshaller(val target: GetLocalPortfoliosQuery.TotalAssets): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GetLocalPortfoliosQuery.TotalAssets.RESPONSE_FIELDS[0], target.totalAssetsKey)
        writer.writeFragment(OfferWriter(target.fragments.totalAssetsUnion))
    }
}
