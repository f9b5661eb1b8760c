/*
 * Implements Item for a named entry whose displayValue is exactly its stored value.
 */
package com.sc.core_model.entities

data class SecretItem(
    override val name: String,
    override val status: BalanceStatusEntity,
    override val link: String,
    val value: String,
    val itemId: String?,
) : Item {
    override val displayValue: String
        get() = value
}
