/*
 * Holds the same three properties as LongValueNote, namely a type name, a value declared with
 * CustomType.LONG and an optional note, and adds invoke, which builds an instance from a
 * ResponseReader using FIELDS.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CustomType
import crypto.StringLookup
import apollo.reader.ResponseReader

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
     * Order matters: invoke reads by index, so FIELDS[0..2] must stay type name, value, note. The
     * value entry is cast to ResponseField.CustomTypeField there, and the first two results are
     * forced non-null with !!, so a missing type name or value throws NullPointerException.
     */
    val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.b_2.i(StringLookup.lookup(13756), StringLookup.lookup(13756),
            false),
        ResponseField.b_2.b(CustomType.LONG, StringLookup.lookup(13757),
            StringLookup.lookup(13757), false),
        ResponseField.b_2.i(StringLookup.lookup(13758), StringLookup.lookup(13758),
            true)
    )

    // Reads the fields in the order of FIELDS.
    fun invoke(reader: ResponseReader): LongValue = LongValue(
        __typename = reader.f(FIELDS[0])!!,
        value = reader.c(FIELDS[1] as ResponseField.CustomTypeField)!!,
        note = reader.f(FIELDS[2])
    )
  }
}
