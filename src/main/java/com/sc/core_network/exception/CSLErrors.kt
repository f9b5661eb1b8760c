/*
 * Wraps a serializable list of CSLErrorDetail entries, empty when absent, with equality, hashing
 * and text based on that list.
 */
package com.sc.core_network.exception

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class CSLErrors(
    val details: List<CSLErrorDetail> = emptyList()
) {
    override fun toString(): String {
        return buildString {
            append(StringLookup.get(39423))
            append(details)
            append(StringLookup.get(39424))
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CSLErrors) return false

        if (details != other.details) return false

        return true
    }

    override fun hashCode(): Int {
        // This is the list hash, so it depends on element order.
        return details.hashCode()
    }
}
