/*
 * Holds three non-null strings and a FIELDS array of three ResponseField descriptors, each named
 * by a StringLookup.decode result used for both of its first two arguments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup

data class InstallmentFields(
  val code: String,
  val name: String,
  val title: String,
) {
  companion object {
    val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString(StringLookup.decode(22310), StringLookup.decode(22310), null, false, null),
      ResponseField.forString(StringLookup.decode(22311), StringLookup.decode(22311), null, false, null),
      ResponseField.forString(StringLookup.decode(22312), StringLookup.decode(22312), null, false, null)
    )
  }
}
