/*
 * Writes a PromotionsAndOffersStats object back out, with its __typename under the first response
 * field and its count, through writer.b, under the second.
 */
package app.graphql

import com.sc.feature_insights.apollo.PromotionsAndOffersStatsQuery

class SpendSummaryMarshaller(private val source: PromotionsAndOffersStatsQuery.PromotionsAndOffersStats) :
    q7.k_2 {
    override fun a(writer: q7.p_2) {
        val fields = PromotionsAndOffersStatsQuery.PromotionsAndOffersStats.RESPONSE_FIELDS
        writer.a(fields[0], source.__typename)
        writer.b(fields[1], source.count)
    }
}
