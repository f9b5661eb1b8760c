/*
 * Item that pairs a money value with an optional quick link. Its display value is the money's
 * currency amount text.
 */
package com.sc.core_model.entities

data class QuickLinkMoneyItem(
    override val name: String,
    override val status: BalanceStatusEntity,
    override val link: String,
    val value: MoneyEntity,
    val quickLink: QuickLinkEntity?
) : Item {
    override val displayValue: String get() = value.currencyAmount
}
