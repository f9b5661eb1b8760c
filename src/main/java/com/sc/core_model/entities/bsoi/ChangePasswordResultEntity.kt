/*
 * Holds a password-change result as three nullable strings, each defaulting to the same
 * StringLookup entry.
 */
package com.sc.core_model.entities.bsoi

import crypto.StringLookup

data class ChangePasswordResultEntity(
    val passStatus: String? = StringLookup.lookup(27032),
    val key: String? = StringLookup.lookup(27032),
    val status: String? = StringLookup.lookup(27032)
) {
    /**
     * Null fields print as "null" between the lookup fragments.
     */
    override fun toString() = StringLookup.lookup(27033) + passStatus +
        StringLookup.lookup(27034) + key +
        StringLookup.lookup(27035) + status +
        StringLookup.lookup(27036)
}
