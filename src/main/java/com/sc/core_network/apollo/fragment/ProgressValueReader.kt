/*
 * Reads an ItemAllFields.DepositTermSchedule as three plain strings, __typename, label and value,
 * at RESPONSE_FIELDS indices 0 to 2.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object ProgressValueReader : Function1<ResponseReader, ItemAllFields.DepositTermSchedule> {
  override fun invoke(reader: ResponseReader): ItemAllFields.DepositTermSchedule {
    // No nested fragment is read here, and all three strings are required, so each one throws
    // through !! when it is null.
    return ItemAllFields.DepositTermSchedule(
      __typename = reader.readString(ItemAllFields.DepositTermSchedule.allFields[0])!!,
      label = reader.readString(ItemAllFields.DepositTermSchedule.allFields[1])!!,
      value = reader.readString(ItemAllFields.DepositTermSchedule.allFields[2])!!
    )
  }
}
