package com.sc.core_model.entities

/**
 * Both fields are mutable so list helpers can change them in place.
 */
data class CommunicationTypeEntity(
    val type: CommunicationTypeEnum = CommunicationTypeEnum.UNKNOWN,
    var weight: Int = MIN_WEIGHT,
    var styleIndex: Int = MY_RM_NORMAL_TYPE
)
