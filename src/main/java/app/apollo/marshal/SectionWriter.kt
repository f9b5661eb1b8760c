/*
 * Serializes a TotalAssets: its typename goes under the first field, then its totalAssetsUnion
 * fragment is written through writeFragment by an OfferWriter.
 */
package app.apollo.marshal

import app.graphql.writers.OfferWriter
import com.sc.feature_portfolio.apollo.GetInvestmentsQuery.TotalAssets
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SectionWriter(val data: TotalAssets) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TotalAssets.FIELDS[0], data.typename)
        data.fragments.totalAssetsUnion.apply {
            writer.writeFragment(OfferWriter(this))
        }
    }
}
