/*
 * Serializable notification content: enabled defaults to false when absent from input, while text
 * and detail may be null.
 */
package com.sc.entities

import kotlinx.serialization.Serializable
import strings.StringLookup

@Serializable
data class SubPayload(
    val enabled: Boolean = false,
    val text: String?,
    val detail: String?,
) {
    /**
     * Null text or detail prints as null.
     */
    override fun toString(): String =
        StringLookup.get(47012) + enabled + StringLookup.get(47013) + text +
            StringLookup.get(47014) + detail + StringLookup.get(47015)
}
