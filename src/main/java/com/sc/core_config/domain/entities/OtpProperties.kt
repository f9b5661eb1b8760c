/*
 * Holds serializable OTP settings with value-based identity: equals and hashCode both walk all six
 * fields in declaration order, so instances built from the same values compare equal and hash
 * alike. toString interleaves the field values with text pieces fetched from StringLookup by
 * integer key. The no-argument constructor fills every field with fixed numbers and a looked-up
 * prefix.
 */
package com.sc.core_config.domain.entities

import crypto.StringLookup
import kotlinx.serialization.Serializable

@Serializable
class OtpProperties(
    val timeoutSeconds: Int,
    val attempts: Int,
    val digits: Int,
    val prefix: String = StringLookup.get(49134),
    val maxLength: Int,
    val retryLimit: Int
) {
    // Default OTP settings
    constructor() : this(20, 1, 6, StringLookup.get(49133), 100, 3)

    // Lock time after too many attempts, shown on the OTP suspension page; read from the
    // configuration under this name when present. Not part of equals/hashCode/toString.
    val lockDuration: Int = 0

    override fun hashCode(): Int {
        // Folds each field with multiplier 31, and Int overflow simply wraps. With the defaults
        // 20, 1 and 6, the first three steps give 20, then 31*20+1=621, then 31*621+6=19257.
        var result = timeoutSeconds
        result = 31 * result + attempts
        result = 31 * result + digits
        result = 31 * result + prefix.hashCode()
        result = 31 * result + maxLength
        result = 31 * result + retryLimit
        return result
    }

    override fun toString(): String {
        // Seven looked-up pieces alternate with the six fields in declaration order, so adding a
        // field needs its own piece in this chain.
        return StringLookup.get(49135) + timeoutSeconds +
                StringLookup.get(49136) + attempts +
                StringLookup.get(49137) + digits +
                StringLookup.get(49138) + prefix +
                StringLookup.get(49139) + maxLength +
                StringLookup.get(49140) + retryLimit +
                StringLookup.get(49141)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OtpProperties) return false // Smart cast check

        // The first mismatch returns false, and these are the same fields hashCode folds, so equal
        // objects always share a hash.
        if (timeoutSeconds != other.timeoutSeconds) return false
        if (attempts != other.attempts) return false
        if (digits != other.digits) return false
        if (prefix != other.prefix) return false
        if (maxLength != other.maxLength) return false
        if (retryLimit != other.retryLimit) return false

        return true
    }
}
