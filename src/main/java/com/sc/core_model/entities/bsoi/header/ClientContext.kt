/*
 * Mutable request header context where country, channel and subChannel default to StringLookup
 * entries, while userName and password start null.
 */
package com.sc.core_model.entities.bsoi.header

import crypto.StringLookup

data class ClientContext(
    var country: String? = StringLookup.lookup(9125),
    var channel: String? = StringLookup.lookup(9126),
    var subChannel: String? = StringLookup.lookup(9127),
    var userName: String? = null,
    var password: String? = null
) {
    /**
     * Interleaves six StringLookup fragments with all five fields, and null fields appear as
     * "null".
     */
    override fun toString() = StringLookup.lookup(9128) + country +
        StringLookup.lookup(9129) + channel +
        StringLookup.lookup(9130) + subChannel +
        StringLookup.lookup(9131) + userName +
        StringLookup.lookup(9132) + password +
        StringLookup.lookup(9133)
}
