/*
 * Style and weight constants plus list helpers for communication types.
 */
@file:JvmName("CommunicationTypeEntityKt")

package com.sc.core_model.entities

const val MY_RM_NORMAL_TYPE = 0
const val MY_RM_RECONNECT_TYPE = 1

const val MAX_WEIGHT = 2
const val MIN_WEIGHT = 1

/**
 * True when any entry has the given enum type; empty lists give false.
 */
fun List<CommunicationTypeEntity>.contains(cte: CommunicationTypeEnum): Boolean {
    return if (this.isNotEmpty()) {
        this.find { it -> it.type == cte } != null
    } else {
        false
    }
}
/**
 * Sets styleIndex on the first MY_RM entry in place and returns this same list, not a copy.
 */
fun List<CommunicationTypeEntity>.setMyRMTypeStyle(position: Int): List<CommunicationTypeEntity> {
    val list = this
    list.find { it -> it.type == CommunicationTypeEnum.MY_RM }?.styleIndex = position
    return list
}
