/*
 * Wraps one AnimationProperties value in a serializable holder whose equality, hash and text form
 * all defer to that value. toString places it between two pieces fetched from StringLookup.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class PFMProperties(
    val animation: AnimationProperties
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PFMProperties) return false // Smart cast check

        if (animation != other.animation) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash is reused directly, so it stays consistent with equals only while
        // AnimationProperties keeps its own equals and hashCode consistent.
        return animation.hashCode()
    }

    override fun toString(): String {
        return StringLookup.get(26091) + animation +
                StringLookup.get(26092)
    }
}
