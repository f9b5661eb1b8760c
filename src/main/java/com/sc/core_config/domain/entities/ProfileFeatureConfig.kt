package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class ProfileFeatureConfig(
    val aboutScreenProperties: AboutScreenProperties
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfileFeatureConfig) return false

        if (aboutScreenProperties != other.aboutScreenProperties) return false

        return true
    }

    override fun hashCode(): Int {
        // Reusing the wrapped value's hash keeps equal configs hashing alike.
        return aboutScreenProperties.hashCode()
    }

    override fun toString(): String {
        return StringLookup.get(23802) + aboutScreenProperties + StringLookup.get(23803)
    }


}
