/*
 * Pairs a required money amount with a base amount that may be null.
 */
package com.sc.core_model.entities

data class MoneyValueEntity(
    val value: MoneyEntity,
    val valueBase: MoneyEntity?
)
