/*
 * An Item whose display value is its raw text, with an optional icon and info text that default to
 * null.
 */
package com.sc.core_model.entities

data class StringItem(
    override val name: String,
    override val status: BalanceStatusEntity,
    override val link: String,
    val value: String,
    val icon: String? = null,
    val infoText: String? = null
) : Item {
    /**
     * Returns value unchanged, with no formatting applied.
     */
    override val displayValue: String
        get() = value
}
