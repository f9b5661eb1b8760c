/*
 * Holds the per-request service header values, mostly nullable strings plus an optional free-form
 * map, and renders them as one text line. The fields are mutable, so callers may fill them in
 * after construction. toString builds its output by joining text fetched from StringLookup by
 * number with each field value.
 */
package com.sc.core_model.entities.bsoi.header

import crypto.StringLookup

/**
 * Only serviceId has a non-null default, taken from StringLookup each time the constructor runs
 * without one; equals and hashCode cover every constructor field, serviceMap included.
 */
data class ServiceContext(
    var serviceId: String? = StringLookup.lookup(6362),
    var token: String? = null,
    var nonce: String? = null,
    var otpToken: String? = null,
    var tokenSerialNumber: String? = null,
    var randomNumber: String? = null,
    var sequenceNumber: String? = null,
    var txRefNum: String? = null,
    var deviceMode: String? = null,
    var primaryDevice: String? = null,
    var highRiskToken: String? = null,
    var appVersion: String? = null,
    var serviceMap: Map<String, Any>? = null,
) {
    override fun toString(): String {
        // A null field appears as the text null, because Kotlin string concatenation renders null
        // that way.
        return StringLookup.lookup(6363) + serviceId + StringLookup.lookup(6364) + token +
            StringLookup.lookup(6365) + nonce + StringLookup.lookup(6366) + otpToken +
            StringLookup.lookup(6367) + tokenSerialNumber + StringLookup.lookup(6368) + randomNumber +
            StringLookup.lookup(6369) + sequenceNumber + StringLookup.lookup(6370) + txRefNum +
            StringLookup.lookup(6371) + deviceMode + StringLookup.lookup(6372) + primaryDevice +
            StringLookup.lookup(6373) + highRiskToken + StringLookup.lookup(6374) + appVersion +
            StringLookup.lookup(6375) + serviceMap + StringLookup.lookup(6376)
    }
}
