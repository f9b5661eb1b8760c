/*
 * Pairs an effective-from date with an outstanding-by money amount.
 */
package com.sc.core_model.entities

data class OverConcentrationEntity(
    val effectFrom: DateEntity,
    val outStandingBy: MoneyEntity
)
