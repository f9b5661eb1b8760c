/*
 * Holds one fund position for display: a required balance and its label, with an optional name,
 * unit count, unit price and position date.
 */
package com.sc.core_model.entities

import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
data class MPFFundEntity(
    val type: String,
    val displayName: String?,
    val displayBalance: MoneyEntity,
    val displayBalanceLabel: String,
    val noOfUnits: Double?,
    val numberOfUnits: String?,
    val price: MoneyEntity?,
    val positionDate: DateEntity?
)
