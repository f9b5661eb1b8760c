/*
 * Serializable value holding two flags for an index being added or removed, with equality and
 * hashing by both flags, and a text form built from decrypted string fragments placed around the
 * flag values.
 */
package com.sc.core_config.domain.entities

import strings.StringDecryptor
import kotlinx.serialization.Serializable

@Serializable
class FindexDiff (
    val indexAdded : Boolean,
    val indexRemoved : Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FindexDiff) return false

        if (indexAdded != other.indexAdded) return false
        if (indexRemoved != other.indexRemoved) return false

        return true
    }

    // Booleans hash as 1 or 0
    override fun hashCode(): Int {
        var result = if (indexAdded) 1 else 0
        // Example: added true and removed false gives 31*1+0 = 31, while the reverse gives 1, so
        // swapped flags hash differently.
        result = 31 * result + (if (indexRemoved) 1 else 0)
        return result
    }

    override fun toString(): String {
        return StringDecryptor.decrypt(924) +
                indexAdded +
                StringDecryptor.decrypt(925) +
                indexRemoved +
                StringDecryptor.decrypt(926)
    }

}
