/*
 * Holds three non-null strings plus a FIELDS array of three ResponseField descriptors, each built
 * from one StringLookup.decode result passed as both of its first two arguments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup

data class HoldingFields(
  val code: String,
  val name: String,
  val title: String,
) {
  companion object {
    val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString(StringLookup.decode(22193), StringLookup.decode(22193), null, false, null),
      ResponseField.forString(StringLookup.decode(22194), StringLookup.decode(22194), null, false, null),
      ResponseField.forString(StringLookup.decode(22195), StringLookup.decode(22195), null, false, null)
    )
  }
}
