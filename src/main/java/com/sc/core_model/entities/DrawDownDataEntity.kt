package com.sc.core_model.entities

/**
 * Model class to store Draw Down information.
 */
data class DrawDownDataEntity(
    val approvedLimit: MoneyEntity,
    val totalLimitSetup: MoneyEntity,
    val furtherDrawdown: MoneyEntity,
    val increasableAmount: MoneyEntity
)
