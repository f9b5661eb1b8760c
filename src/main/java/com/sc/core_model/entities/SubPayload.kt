/*
 * Carries a campaign flag plus nullable delivery and message ids, and can be written through Java
 * serialization.
 */
package com.sc.core_model.entities

import crypto.StringLookup
import java.io.Serializable

data class SubPayload(
    val campaignMessage: Boolean,
    val deliverId: String?,
    val messageId: String?
): Serializable {
    /**
     * Null ids print as "null" between the looked-up separators.
     */
    override fun toString(): String = "${StringLookup.lookup(27067)}$campaignMessage${StringLookup.lookup(27068)}$deliverId${StringLookup.lookup(27069)}$messageId${StringLookup.lookup(27070)}"
}
