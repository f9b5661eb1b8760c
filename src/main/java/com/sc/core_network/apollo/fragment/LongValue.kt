/*
 * Holds the same three properties as LongValueNote, namely a type name, a value declared with
 * CustomType.LONG and an optional note, and adds map, which builds an instance from a
 * ResponseReader using fields.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CustomType
import crypto.StringLookup
import com.apollographql.apollo.api.internal.ResponseReader

data class LongValue(
  val __typename: String,
  val value: Any,
  val note: String?
) {
  override fun toString(): String = StringLookup.lookup(13759) + __typename + StringLookup.lookup(13760) + value +
      StringLookup.lookup(13761) + note + StringLookup.lookup(13762)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is LongValue) return false

    val left = this
    val right = other

    if (left.__typename != right.__typename) return false

    if (left.value != right.value) return false

    if (left.note != right.note) return false

    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = result * 31 + value.hashCode()
    result = result * 31 + (note?.hashCode() ?: 0)
    return result
  }

  companion object {
    /**
     * Order matters: map reads by index, so fields[0..2] must stay type name, value, note. The
     * value entry is cast to ResponseField.CustomTypeField there, and the first two results are
     * forced non-null with !!, so a missing type name or value throws NullPointerException.
     */
    val fields: Array<ResponseField> = arrayOf(
        ResponseField.forString(StringLookup.lookup(13756), StringLookup.lookup(13756),
            null, false, null),
        ResponseField.forCustomType(StringLookup.lookup(13757),
            StringLookup.lookup(13757), null, false, CustomType.LONG, null),
        ResponseField.forString(StringLookup.lookup(13758), StringLookup.lookup(13758),
            null, true, null)
    )

    // Reads the fields in the order of fields.
    fun map(reader: ResponseReader): LongValue = LongValue(
        __typename = reader.readString(fields[0])!!,
        value = reader.readCustomType<Any>(fields[1] as ResponseField.CustomTypeField)!!,
        note = reader.readString(fields[2])
    )

    operator fun invoke(reader: ResponseReader): LongValue = map(reader)
  }
}

// The DateFields fragment (type name, LONG value, optional note) is this class under the fragment's name.
typealias DateFields = LongValue
