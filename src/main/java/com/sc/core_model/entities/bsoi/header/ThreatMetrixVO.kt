/*
 * Holds eight nullable values for one request context, all defaulting to null so an instance can
 * start empty and be filled later through setters; toString renders them as text.
 */
package com.sc.core_model.entities.bsoi.header

import crypto.StringLookup
import org.json.JSONObject

data class ThreatMetrixVO(

    var module: String? = null,
    var pageId: String? = null,
    var orgId: String? = null,
    var uniqueSessionId: String? = null,
    var apiCallFunCode: String? = null,
    var apiCallParam: JSONObject? = null,
    var appVersion: String? = null,
    var deviceId: String? = null
) {
    /**
     * Appends each field after its own looked-up text fragment, in declaration order, then one
     * closing fragment; a null field appends "null", and apiCallParam contributes its own toString
     * output.
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder(StringLookup.lookup(31411))
            .append(module)
            .append(StringLookup.lookup(31412))
            .append(pageId)
            .append(StringLookup.lookup(31413))
            .append(orgId)
            .append(StringLookup.lookup(31414))
            .append(uniqueSessionId)
            .append(StringLookup.lookup(31415))
            .append(apiCallFunCode)
            .append(StringLookup.lookup(31416))
            .append(apiCallParam)
            .append(StringLookup.lookup(31417))
            .append(appVersion)
            .append(StringLookup.lookup(31418))
            .append(deviceId)
            .append(StringLookup.lookup(31419))
        return stringBuilder.toString()
    }
}
