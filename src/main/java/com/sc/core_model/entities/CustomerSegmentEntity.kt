/*
 * Maps a customer segment to a theme Segment, where PRIORITY_PRIVATE falls to else and yields
 * Landing, unlike getSegmentType, which gives Summary2.
 */
package com.sc.core_model.entities

import app.theme3.Segment

fun convertProtonSegment(segment: CustomerSegmentEntity) = when (segment) {
    CustomerSegmentEntity.PRIVATE -> Segment.Summary2
    CustomerSegmentEntity.PREMIUM -> Segment.Landing
    CustomerSegmentEntity.PERSONAL -> Segment.Landing
    CustomerSegmentEntity.PRIORITY -> Segment.Detail
    else -> Segment.Landing
}

enum class CustomerSegmentEntity {
    PERSONAL,
    PREMIUM,
    PRIORITY,
    PRIVATE,
    PRIORITY_PRIVATE,
    RETAIL,
    UNKNOWN__
}
