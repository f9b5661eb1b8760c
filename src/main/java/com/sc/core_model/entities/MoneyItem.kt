/*
 * Wraps a MoneyEntity as an Item whose displayValue is always value.currencyAmount, so
 * secondaryValue never affects it.
 */
package com.sc.core_model.entities

data class MoneyItem(
    override val name: String,
    override val status: BalanceStatusEntity,
    override val link: String,
    val value: MoneyEntity,
    val secondaryValue: MoneyEntity? = null,
) : Item {
    override val displayValue: String get() = value.currencyAmount
}
