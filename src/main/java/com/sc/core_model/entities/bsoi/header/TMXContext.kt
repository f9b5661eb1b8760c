/*
 * Wraps one optional ThreatMetrixVO, and its text form puts that value's own toString between two
 * StringLookup strings.
 */
package com.sc.core_model.entities.bsoi.header

import crypto.StringLookup

data class TMXContext(
    var threatMetrixVO: ThreatMetrixVO? = null
) {
    override fun toString(): String {
        return StringLookup.lookup(22791) + threatMetrixVO + StringLookup.lookup(22792)
    }
}
