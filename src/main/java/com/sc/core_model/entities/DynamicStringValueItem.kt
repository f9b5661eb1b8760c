/*
 * Holds an Item whose displayed text is value as stored.
 */
package com.sc.core_model.entities

import java.util.ArrayList

data class DynamicStringValueItem(
    override val name: String,
    override val status: BalanceStatusEntity,
    override val link: String,
    val value: String,
    val itemId: String?,
    val valueArgs: ArrayList<KeyValue>?
) : Item {

    /**
     * valueArgs and itemId are not applied; the raw value is returned.
     */
    override val displayValue: String get() = value

}
