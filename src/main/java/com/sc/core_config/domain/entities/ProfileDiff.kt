/*
 * Holds one serializable flag with value equality, so two instances holding the same flag are
 * equal and hash alike.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class ProfileDiff(
    val changed: Boolean
) {
    override fun toString(): String {
        return StringLookup.get(21646) + changed + StringLookup.get(21647)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileDiff) return false

        if (changed != other.changed) return false

        return true
    }

    override fun hashCode(): Int {
        // Only two hashes exist, 1 for true and 0 for false, matching what equals compares.
        return if (changed) 1 else 0
    }


}
