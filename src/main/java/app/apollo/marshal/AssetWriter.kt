/*
 * Serializes a HighPriorityInsight into a ResponseWriter as six strings in FIELDS order: id, type,
 * title, body, subtitle and call-to-action label.
 */
package app.apollo.marshal

import com.sc.feature_portfolio.apollo.GetHighPriorityInsightQuery.HighPriorityInsight
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AssetWriter(val data: HighPriorityInsight) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(HighPriorityInsight.FIELDS[0], data.insightId)
        // insightType is read without a safe call, so it is non-null here, and its rawValue string
        // is what gets written.
        writer.writeString(HighPriorityInsight.FIELDS[1], data.insightType.rawValue)
        writer.writeString(HighPriorityInsight.FIELDS[2], data.title)
        writer.writeString(HighPriorityInsight.FIELDS[3], data.body)
        writer.writeString(HighPriorityInsight.FIELDS[4], data.subtitle)
        writer.writeString(HighPriorityInsight.FIELDS[5], data.ctaLabel)
    }
}
