/*
 * Segment and sub-segment codes; both default to the same an_2 lookup.
 */
package com.sc.core_model.entities

import eqwhbtf.an_2

data class SegmentEntity(
    val segmentCode: String = an_2.a(20873),
    val subSegmentCode: String = an_2.a(20873),
)
