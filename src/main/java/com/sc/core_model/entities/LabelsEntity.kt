/*
 * Pairs a required name with a description, and compares, hashes and prints instances by both
 * fields.
 */
package com.sc.core_model.entities

import crypto.StringLookup

data class LabelsEntity(
    val name: String,
    val description: String
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LabelsEntity) return false
        if (name != other.name) return false
        if (description != other.description) return false
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next hash: if name hashes to 2 and description
        // to 3, the result is 31*2+3 = 65.
        var result = name.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return StringLookup.get(1786) + name + StringLookup.get(1787) + description + StringLookup.get(1788)
    }
}
