/*
 * Holds a serializable customer profile and maps its segment to a theme Segment. lastLogin is
 * contextual, so serializing needs a DateEntity serializer registered in the serializers module.
 * Both segment codes default to the same lookup value.
 */
package com.sc.core_model.entities

import app.theme3.Segment
import crypto.StringLookup
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

@Serializable
data class CustomerProfileEntity(
    val name: String,
    val nickName: String,
    val segmentDescription: String,
    @Contextual
    val lastLogin: DateEntity?,
    val profileImage: ProfileImageEntity,
    val customerSegment: CustomerSegmentEntity,
    val firstName: String,
    val lastName: String,
    val segmentCode: String = StringLookup.get(23722),
    val subSegmentCode: String = StringLookup.get(23722)
) {
    /**
     * PRIVATE and PRIORITY_PRIVATE give Summary2, PRIORITY gives Detail, and PREMIUM, PERSONAL and
     * any other value give Landing.
     */
    fun getSegmentType() = when (customerSegment) {
        CustomerSegmentEntity.PRIVATE -> Segment.Summary2
        CustomerSegmentEntity.PREMIUM -> Segment.Landing
        CustomerSegmentEntity.PERSONAL -> Segment.Landing
        CustomerSegmentEntity.PRIORITY -> Segment.Detail
        CustomerSegmentEntity.PRIORITY_PRIVATE -> Segment.Summary2
        else -> Segment.Landing
    }
}
