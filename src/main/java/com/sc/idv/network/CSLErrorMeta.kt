/*
 * Holds eight optional text fields as a kotlinx-serializable value type with structural equality,
 * a matching hash and a text rendering. All eight fields start from the same looked-up default.
 * The equals, hashCode and toString methods all read the fields in the same order, part1 through
 * part8.
 */
package com.sc.idv.network

import crypto.StringLookup
import kotlin.jvm.internal.Intrinsics
import kotlinx.serialization.Serializable

@Serializable
class CSLErrorMeta {
    // Defaults are looked up by id at runtime.
    val part1: String? = StringLookup.get(29170)
    val part2: String? = StringLookup.get(29170)
    val part3: String? = StringLookup.get(29170)
    val part4: String? = StringLookup.get(29170)
    val part5: String? = StringLookup.get(29170)
    val part6: String? = StringLookup.get(29170)
    val part7: String? = StringLookup.get(29170)
    val part8: String? = StringLookup.get(29170)

    override fun toString(): String {
        // Interleaves nine looked-up separators with the eight fields, and string concatenation
        // renders any null field as the text "null".
        return StringLookup.get(29172) + this.part1 + StringLookup.get(29173) + this.part2 + StringLookup.get(29174) + this.part3 + StringLookup.get(29175) + this.part4 + StringLookup.get(29176) + this.part5 + StringLookup.get(29177) + this.part6 + StringLookup.get(29178) + this.part7 + StringLookup.get(29179) + this.part8 + StringLookup.get(29180)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CSLErrorMeta) {
            return false
        }
        // Each field is compared with null-aware equality, so two nulls match, and the first
        // mismatch returns false.
        if (Intrinsics.areEqual(this.part1, other.part1).not()) {
            return false
        }
        if (Intrinsics.areEqual(this.part2, other.part2).not()) {
            return false
        }
        if (Intrinsics.areEqual(this.part3, other.part3).not()) {
            return false
        }
        if (Intrinsics.areEqual(this.part4, other.part4).not()) {
            return false
        }
        if (Intrinsics.areEqual(this.part5, other.part5).not()) {
            return false
        }
        if (Intrinsics.areEqual(this.part6, other.part6).not()) {
            return false
        }
        if (Intrinsics.areEqual(this.part7, other.part7).not()) {
            return false
        }
        if (Intrinsics.areEqual(this.part8, other.part8).not()) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode yields 0 for null, so eight null fields hash to 0, and
        // objects that compare equal always hash alike.
        return ((((((this.part1.hashCode() * 31 + this.part2.hashCode()) * 31 + this.part3.hashCode()) * 31 + this.part4.hashCode()) * 31 + this.part5.hashCode()) * 31 + this.part6.hashCode()) * 31 + this.part7.hashCode()) * 31 + this.part8.hashCode()
    }
}
