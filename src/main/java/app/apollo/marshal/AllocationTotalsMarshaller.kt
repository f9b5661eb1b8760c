/*
 * Writes UpdateImpressionMutation's UpdateImpression result as three plain fields in FIELDS order:
 * typename, `optional` and optional2. It matches HoldingTotalsMarshaller, which handles the
 * pre-login variant.
 */
package app.apollo.marshal

import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.UpdateImpressionMutation

class AllocationTotalsMarshaller(val target: UpdateImpressionMutation.UpdateImpression): k_2 {

    override fun a(writer: p_2) {
        writer.a(UpdateImpressionMutation.UpdateImpression.FIELDS[0], target.__typename)
        writer.a(UpdateImpressionMutation.UpdateImpression.FIELDS[1], target.`optional`)
        writer.a(UpdateImpressionMutation.UpdateImpression.FIELDS[2], target.optional2)
    }
}
