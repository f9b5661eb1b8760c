/*
 * Writes UpdateImpressionMutation's UpdateImpression result as three plain fields in FIELDS order:
 * typename, sessionId and comment. It matches HoldingTotalsMarshaller, which handles the
 * pre-login variant.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.UpdateImpressionMutation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AllocationTotalsMarshaller(val target: UpdateImpressionMutation.UpdateImpression): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(UpdateImpressionMutation.UpdateImpression.FIELDS[0], target.__typename)
        writer.writeString(UpdateImpressionMutation.UpdateImpression.FIELDS[1], target.sessionId)
        writer.writeString(UpdateImpressionMutation.UpdateImpression.FIELDS[2], target.comment)
    }
}
