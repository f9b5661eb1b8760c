/*
 * Holds one response object made of a type name, a value declared in FIELDS with CustomType.LONG,
 * and an optional note, with value-based equality and hashing over those three properties. FIELDS
 * lists the three entries in property order, and the note entry is the only one whose last flag is
 * true, matching the only nullable property.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CustomType
import crypto.StringLookup

data class LongValueNote(
  val __typename: String,
  val value: Any,
  val note: String?
) {
  override fun toString(): String = StringLookup.lookup(13766) + __typename + StringLookup.lookup(13767) + value +
      StringLookup.lookup(13768) + note + StringLookup.lookup(13769)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is LongValueNote) return false

    val left = this
    val right = other

    if (left.__typename != right.__typename) return false

    if (left.value != right.value) return false

    if (left.note != right.note) return false

    return true
  }

  /**
   * Folds the three hashes with multiplier 31, and a null note adds 0; for hashes 2 and 5 with a
   * null note the result is (2*31+5)*31 = 2077.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = result * 31 + value.hashCode()
    result = result * 31 + (note?.hashCode() ?: 0)
    return result
  }

  companion object {
    val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(StringLookup.lookup(13763), StringLookup.lookup(13763), null, false, null),
        ResponseField.forCustomType(StringLookup.lookup(13764), StringLookup.lookup(13764), null, false, CustomType.LONG, null),
        ResponseField.forString(StringLookup.lookup(13765), StringLookup.lookup(13765), null, true, null)
    )
  }
}
