/*
 * Pairs a nullable money amount with a percentage that defaults to null.
 */
package com.sc.core_model.entities

data class GrowthEntity(
	val amount: MoneyEntity?,
	val percentage: PercentageEntity? = null
)
