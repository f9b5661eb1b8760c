/*
 * Pairs two required MoneyWithDashEntity amounts, current and at inception, and compares them
 * field by field as a data class.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class SurrenderValueEntity(
    val currentValue: MoneyWithDashEntity,
    val valueAtInception: MoneyWithDashEntity
) {
    override fun toString(): String = "${StringLookup.lookup(40394)}$currentValue${StringLookup.lookup(40395)}$valueAtInception${StringLookup.lookup(40396)}"
}
