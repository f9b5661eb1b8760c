/*
 * Holds up to eight optional strings describing an error, serializable with kotlinx.serialization.
 * Equality, hashing and text form are written out by hand over all eight fields. Every field
 * defaults to the same looked-up string, so a field left out takes that value rather than null.
 */
package com.sc.core_network.exception

import crypto.StringLookup
import kotlinx.serialization.Serializable

/**
 * Defaults apply both to constructor calls and to decoding when a key is absent. An explicit null
 * in the input stays null.
 */
@Serializable
class CSLErrorMeta(
    val primary: String? = StringLookup.get(8035),
    val secondary: String? = StringLookup.get(8035),
    val tertiary: String? = StringLookup.get(8035),
    val quaternary: String? = StringLookup.get(8035),
    val quinary: String? = StringLookup.get(8035),
    val senary: String? = StringLookup.get(8035),
    val septenary: String? = StringLookup.get(8035),
    val octonary: String? = StringLookup.get(8035),
) {
    override fun toString(): String {
        val primary = primary
        val secondary = secondary
        val tertiary = tertiary
        val quaternary = quaternary
        val quinary = quinary
        val senary = senary
        val septenary = septenary
        val octonary = octonary
        return buildString {
            // Looked-up separators alternate with the field values in declaration order. A null
            // field is appended as the text null.
            append(StringLookup.get(8036))
            append(primary)
            append(StringLookup.get(8037))
            append(secondary)
            append(StringLookup.get(8038))
            append(tertiary)
            append(StringLookup.get(8039))
            append(quaternary)
            append(StringLookup.get(8040))
            append(quinary)
            append(StringLookup.get(8041))
            append(senary)
            append(StringLookup.get(8042))
            append(septenary)
            append(StringLookup.get(8043))
            append(octonary)
            append(StringLookup.get(8044))
        }
    }

    /**
     * Fields are compared in order, returning false at the first mismatch. Keep this in step with
     * hashCode so that equal instances hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CSLErrorMeta) return false

        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        if (tertiary != other.tertiary) return false
        if (quaternary != other.quaternary) return false
        if (quinary != other.quinary) return false
        if (senary != other.senary) return false
        if (septenary != other.septenary) return false
        if (octonary != other.octonary) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the field hashes with multiplier 31, counting null as 0. For example, all-null
        // fields give 0, and only primary set with hash h gives h times 31 to the seventh,
        // wrapping on Int overflow.
        var result = primary?.hashCode() ?: 0
        result = 31 * result + (secondary?.hashCode() ?: 0)
        result = 31 * result + (tertiary?.hashCode() ?: 0)
        result = 31 * result + (quaternary?.hashCode() ?: 0)
        result = 31 * result + (quinary?.hashCode() ?: 0)
        result = 31 * result + (senary?.hashCode() ?: 0)
        result = 31 * result + (septenary?.hashCode() ?: 0)
        result = 31 * result + (octonary?.hashCode() ?: 0)
        return result
    }
}
