/*
 * Mutable header holder for rumData, which starts null.
 */
package com.sc.core_model.entities.bsoi.header

import crypto.StringLookup

data class RumContext(var rumData: String? = null) {
    /**
     * A null rumData prints as "null" between the fragments.
     */
    override fun toString() = StringLookup.lookup(35521) + rumData + StringLookup.lookup(35522)
}
