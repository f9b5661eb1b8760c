/*
 * Describes a money Item with an icon and info text, where the secondary value and additional text
 * are optional and default to null.
 */
package com.sc.core_model.entities

data class InfoMoneyItem(
    override val name: String,
    override val status: BalanceStatusEntity,
    override val link: String,
    val icon: String,
    val infoText: String,
    val value: MoneyEntity,
    val secondaryValue: MoneyEntity? = null,
    val additionalText: String? = null
) : Item {
    /**
     * Recomputed from value on every read, so it always follows the main amount.
     */
    override val displayValue: String
        get() = value.currencyAmount
}
