/*
 * Describes one extra display row: a label with optional arguments, an icon, a color and a
 * balance.
 */
package com.sc.core_model.entities

data class AdditionalInfoEntity(
    val icon: String?,
    val label: String,
    val labelArgs: ArrayList<KeyValue>?,
    val colorCode: String?,
    val balance: MoneyEntity?
)
