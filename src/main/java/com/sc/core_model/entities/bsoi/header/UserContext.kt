/*
 * Carries user and session identifiers and a language, all mutable and nullable; only language
 * starts from a looked-up default instead of null.
 */
package com.sc.core_model.entities.bsoi.header

import crypto.StringLookup

data class UserContext(

    var userId: String? = null,
    var ebid: String? = null,
    var sessionId: String? = null,
    var language: String? = StringLookup.lookup(9113)
) {
    /**
     * Wraps each field in looked-up fragments in declaration order, and a null field appears as
     * "null".
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder(StringLookup.lookup(9114)).append(userId).append(StringLookup.lookup(9115)).append(ebid)
            .append(StringLookup.lookup(9116)).append(sessionId).append(StringLookup.lookup(9117)).append(language).append(StringLookup.lookup(9118))
        return stringBuilder.toString()
    }
}
