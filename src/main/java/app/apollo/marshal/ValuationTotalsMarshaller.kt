/*
 * Writes an UpdateMultipleImpression result as id, description and reason in FIELDS order. Unlike
 * the single-impression marshallers, it writes no typename first, so FIELDS[0] carries the id.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.UpdateMultipleImpressionMutation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ValuationTotalsMarshaller(val target: UpdateMultipleImpressionMutation.UpdateMultipleImpression): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(UpdateMultipleImpressionMutation.UpdateMultipleImpression.FIELDS[0], target.id)
        writer.writeString(UpdateMultipleImpressionMutation.UpdateMultipleImpression.FIELDS[1], target.description)
        writer.writeString(UpdateMultipleImpressionMutation.UpdateMultipleImpression.FIELDS[2], target.reason)
    }
}
