/*
 * Reads a Timestamp from a required lang string, a required custom-scalar value typed as Any, and
 * an optional zone.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.TransactionsFragment.Timestamp
import com.apollographql.apollo.api.internal.ResponseReader

object TimestampReader : (ResponseReader) -> Timestamp {
  override fun invoke(reader: ResponseReader): Timestamp {
    val lang = reader.readString(Timestamp.RESPONSE_FIELDS[0])!!
    // If entry 1 is not declared as ResponseField.CustomTypeField, this cast throws
    // ClassCastException.
    val value = reader.readCustomType<Any>(Timestamp.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
    val zone = reader.readString(Timestamp.RESPONSE_FIELDS[2])
    return Timestamp(
      lang,
      value,
      zone
    )
  }
}
