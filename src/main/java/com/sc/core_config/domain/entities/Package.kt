/*
 * Serializable pair of an enabled flag and a name, with equality and hash over both fields and a
 * text form built from StringLookup pieces.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class Package(
    val enabled: Boolean,
    val name: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Package) return false // Smart cast check

        if (enabled != other.enabled) return false
        if (name != other.name) return false

        return true
    }

    override fun hashCode(): Int {
        // The flag becomes 1 or 0 and is then folded with the name's hash. For a name hash h,
        // enabled gives 31+h and disabled gives h.
        var result = if (enabled) 1 else 0
        result = 31 * result + name.hashCode()
        return result
    }

    override fun toString(): String {
        return StringLookup.get(47418) + enabled +
                StringLookup.get(47419) + name +
                StringLookup.get(47420)
    }
}
