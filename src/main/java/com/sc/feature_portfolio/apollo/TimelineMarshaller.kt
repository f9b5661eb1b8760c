/*
 * Writes a ProductDetailsQuery.Timeline out against Timeline.FIELDS indexes 0 to 2: the typename,
 * then the items and points lists.
 */
package com.sc.feature_portfolio.apollo

class TimelineMarshaller(private val timeline: ProductDetailsQuery.Timeline) :
    q7.k_2 {
    override fun a(writer: q7.p_2) {
        val responseFields = ProductDetailsQuery.Timeline.FIELDS
        writer.a(responseFields[0], timeline.typename)
        writer.g(responseFields[1], timeline.items, TimelineItemsMarshaller)
        writer.g(responseFields[2], timeline.points, TimelinePointsMarshaller)
    }
}
