/*
 * Reads an ItemAllFields.DepositTermRate by taking its __typename, then a DateFields fragment that
 * is wrapped in DepositTermRateFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object DepositTermRateReader : Function1<ResponseReader, ItemAllFields.DepositTermRate> {
  override fun invoke(reader: ResponseReader): ItemAllFields.DepositTermRate {
    // The fragment's field comes from DepositTermRateFragment.RESPONSE_FIELDS, not from the outer
    // list, and a null result from either read throws through !!.
    return ItemAllFields.DepositTermRate(
      label = reader.readString(ItemAllFields.DepositTermRate.allFields[0])!!,
      `fragment` = ItemAllFields.DepositTermRate.DepositTermRateFragment(
          reader.readFragment<DateFields>(ItemAllFields.DepositTermRate.DepositTermRateFragment.allFields[0],
              DateFieldsReader)!!
      )
    )
  }
}
