/*
 * Reads a Timestamp from a required lang string, a required custom-scalar value typed as Any, and
 * an optional zone.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2
import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.Timestamp

object TimestampReader : (l_2) -> Timestamp {
  override fun invoke(reader: l_2): Timestamp {
    val lang = reader.f(Timestamp.RESPONSE_FIELDS[0])!!
    // If entry 1 is not declared as ResponseField.CustomTypeField, this cast throws
    // ClassCastException.
    val value = reader.c<Any>(Timestamp.RESPONSE_FIELDS[1] as ResponseField.CustomTypeField)!!
    val zone = reader.f(Timestamp.RESPONSE_FIELDS[2])
    return Timestamp(
      lang,
      value,
      zone
    )
  }
}
