/*
 * Wraps one nullable string as a value object whose text form surrounds it with looked-up strings.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class StringWithDashEntity(
    val value: String?
) {
    override fun toString(): String = "${StringLookup.lookup(13966)}${value}${StringLookup.lookup(13967)}"
}
