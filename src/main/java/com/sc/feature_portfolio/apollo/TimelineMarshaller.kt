/*
 * Writes a ProductDetailsQuery.Timeline out against Timeline.FIELDS indexes 0 to 2: the typename,
 * then the items and points lists.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class TimelineMarshaller(private val timeline: ProductDetailsQuery.Timeline) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val responseFields = ProductDetailsQuery.Timeline.FIELDS
        writer.writeString(responseFields[0], timeline.typename)
        writer.writeList(responseFields[1], timeline.items, SnapshotListWriter)
        writer.writeList(responseFields[2], timeline.points, ProductListWriter)
    }
}
