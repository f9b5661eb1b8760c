/*
 * Pairs a required display name with an optional MoneyEntity balance, and toString prints a
 * missing balance as "null".
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class TotalAssetsEntity(
    val preferredDisplayName: String,
    val displayBalance: MoneyEntity?
) {
    override fun toString(): String = "${StringLookup.lookup(46114)}$preferredDisplayName${StringLookup.lookup(46115)}$displayBalance${StringLookup.lookup(46116)}"
}
