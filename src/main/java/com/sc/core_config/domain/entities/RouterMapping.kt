package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class RouterMapping(
    val route: String,
    val mappings: List<Map<String, String>> = emptyList()

) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouterMapping) return false

        if (route != other.route) return false
        if (mappings != other.mappings) return false

        return true
    }

    override fun hashCode(): Int {
        var result = route.hashCode()
        // Multiplying by 31 before adding keeps field order significant, so equal objects hash
        // alike.
        result = 31 * result + mappings.hashCode()
        return result
    }

    override fun toString(): String {
        return StringLookup.get(36236) + route + StringLookup.get(36237) + mappings + StringLookup.get(36238)
    }


}
