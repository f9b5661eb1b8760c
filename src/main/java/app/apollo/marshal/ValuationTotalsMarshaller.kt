/*
 * Writes an UpdateMultipleImpression result as id, description and reason in FIELDS order. Unlike
 * the single-impression marshallers, it writes no typename first, so FIELDS[0] carries the id.
 */
package app.apollo.marshal

import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.UpdateMultipleImpressionMutation

class ValuationTotalsMarshaller(val target: UpdateMultipleImpressionMutation.UpdateMultipleImpression): k_2 {
    override fun a(writer: p_2) {
        writer.a(UpdateMultipleImpressionMutation.UpdateMultipleImpression.FIELDS[0], target.id)
        writer.a(UpdateMultipleImpressionMutation.UpdateMultipleImpression.FIELDS[1], target.description)
        writer.a(UpdateMultipleImpressionMutation.UpdateMultipleImpression.FIELDS[2], target.reason)
    }
}
