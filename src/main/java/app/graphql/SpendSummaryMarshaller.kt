/*
 * Writes a PromotionsAndOffersStats object back out, with its __typename under the first response
 * field and its count, through writer.b, under the second.
 */
package app.graphql

import com.sc.feature_insights.apollo.PromotionsAndOffersStatsQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SpendSummaryMarshaller(private val source: PromotionsAndOffersStatsQuery.PromotionsAndOffersStats) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = PromotionsAndOffersStatsQuery.PromotionsAndOffersStats.RESPONSE_FIELDS
        writer.writeString(fields[0], source.__typename)
        writer.writeInt(fields[1], source.count)
    }
}
