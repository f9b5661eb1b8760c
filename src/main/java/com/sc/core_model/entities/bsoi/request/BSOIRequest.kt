/*
 * Pairs a required header with an optional body of any type T; the body defaults to null, so a
 * request can be header-only.
 */
package com.sc.core_model.entities.bsoi.request

import crypto.StringLookup

data class BSOIRequest<T>(
    val requestHeader: BaseBSOIRequestHeader,
    val requestBody: T? = null
) {
    override fun toString(): String {
        val stringBuilder = StringBuilder(StringLookup.lookup(41856)).append(requestHeader)
            .append(StringLookup.lookup(41857)).append(requestBody).append(StringLookup.lookup(41858))
        return stringBuilder.toString()
    }
}
