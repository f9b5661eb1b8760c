/*
 * Holds a named entry with balance status and link whose display text is its date, formatted for
 * the locale on every read.
 */
package com.sc.core_model.entities

data class DateItem(
    override val name: String,
    override val status: BalanceStatusEntity,
    override val link: String,
    val value: DateEntity
) : Item {
    override val displayValue: String
        get() = value.formatDateBasedOnLocale()
}
