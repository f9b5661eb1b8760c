package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class ProjectConfigEntity(
    val packages: List<Package>
) {
    override fun toString(): String {
        return StringLookup.get(44372) + packages + StringLookup.get(44373)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProjectConfigEntity) return false

        // List equality goes element by element in order, so the same packages in another order
        // are unequal.
        if (packages != other.packages) return false

        return true
    }

    override fun hashCode(): Int {
        return packages.hashCode()
    }


}
