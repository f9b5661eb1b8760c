/*
 * Writes a TimelineTransactionsQuery.Timeline against Timeline.FIELDS indexes 0 to 3: typename,
 * edges list, cursor, then nodes list, with each list going through its own marshaller.
 */
package com.sc.feature_portfolio.apollo

class TransactionsMarshaller(private val timeline: TimelineTransactionsQuery.Timeline) :
    q7.k_2 {
    override fun a(writer: q7.p_2) {
        val responseFields = TimelineTransactionsQuery.Timeline.FIELDS
        writer.a(responseFields[0], timeline.typename)
        writer.g(responseFields[1], timeline.edges, TimelineEdgesMarshaller)
        writer.a(responseFields[2], timeline.cursor)
        writer.g(responseFields[3], timeline.nodes, TimelineNodesMarshaller)
    }
}
