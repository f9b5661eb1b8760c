/*
 * Holds the five string fields of an anonymous keys reply, with equality and hashing written out
 * over all of them.
 */
package com.sc.binding.entity

data class AnonymousKeysResponseEntity(
    val id: String,
    val statusCode: String,
    val deviceId: String,
    val base64Challenge: String,
    val type: String
) {
    /**
     * Two replies are equal only when every field matches; the same reference returns true at
     * once.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnonymousKeysResponseEntity) return false

        if (id != other.id) return false
        if (statusCode != other.statusCode) return false
        if (deviceId != other.deviceId) return false
        if (base64Challenge != other.base64Challenge) return false
        if (type != other.type) return false

        return true
    }

    /**
     * Folds each field's hash with multiplier 31 in declaration order, so equal replies always
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + statusCode.hashCode()
        result = 31 * result + deviceId.hashCode()
        result = 31 * result + base64Challenge.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }


}
