/*
 * Writes a TimelineTransactionsQuery.Timeline against Timeline.FIELDS indexes 0 to 3: typename,
 * edges list, cursor, then nodes list, with each list going through its own marshaller.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class TransactionsMarshaller(private val timeline: TimelineTransactionsQuery.Timeline) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val responseFields = TimelineTransactionsQuery.Timeline.FIELDS
        writer.writeString(responseFields[0], timeline.__typename)
        writer.writeList(responseFields[1], timeline.edges, TransactionRecordListWriter)
        writer.writeString(responseFields[2], timeline.cursor)
        writer.writeList(responseFields[3], timeline.nodes, CounterpartyListWriter)
    }
}
