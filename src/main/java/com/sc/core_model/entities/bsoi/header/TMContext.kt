/*
 * Holds four optional session and route values for a header and renders them with text taken from
 * StringLookup.
 */
package com.sc.core_model.entities.bsoi.header

import crypto.StringLookup

data class TMContext(
    var module: String? = null,
    var currentRoute: String? = null,
    var remoteIp: String? = null,
    var uniqueSessionId: String? = null
) {
    /**
     * The output follows declaration order, and null fields print as null.
     */
    override fun toString(): String {
        return StringLookup.lookup(43281) + module + StringLookup.lookup(43282) + currentRoute +
            StringLookup.lookup(43283) + remoteIp + StringLookup.lookup(43284) + uniqueSessionId +
            StringLookup.lookup(43285)
    }
}
