/*
 * Wraps a single money amount that may be null.
 */
package com.sc.core_model.entities

data class MoneyWithDashEntity(
    val value: MoneyEntity?
)
