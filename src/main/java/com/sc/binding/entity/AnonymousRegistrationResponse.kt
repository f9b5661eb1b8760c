/*
 * Holds the eight string fields of an anonymous registration reply, and writes out equality and
 * hashing across all of them so instances compare by value.
 */
package com.sc.binding.entity

data class AnonymousRegistrationResponse(
    val id: String,
    val mac: String,
    val challenge: String,
    val country: String,
    val operation: String,
    val statusCode: String,
    val publicKey: String,
    val deviceId: String
) {
    /**
     * Checks fields in declaration order and returns false at the first mismatch; the same
     * reference returns true at once.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AnonymousRegistrationResponse) return false

        if (id != other.id) return false
        if (mac != other.mac) return false
        if (challenge != other.challenge) return false
        if (country != other.country) return false
        if (operation != other.operation) return false
        if (statusCode != other.statusCode) return false
        if (publicKey != other.publicKey) return false
        if (deviceId != other.deviceId) return false

        return true
    }

    /**
     * Starts from id's hash and, for each later field, multiplies by 31 then adds its hash;
     * overflow wraps as ordinary Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + mac.hashCode()
        result = 31 * result + challenge.hashCode()
        result = 31 * result + country.hashCode()
        result = 31 * result + operation.hashCode()
        result = 31 * result + statusCode.hashCode()
        result = 31 * result + publicKey.hashCode()
        result = 31 * result + deviceId.hashCode()
        return result
    }


}
