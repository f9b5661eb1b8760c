/*
 * Builds a DynamicStringValueItemFragment from seven response fields, decoding status with
 * EnumAdapter and BalanceStatus.Companion and reading valueArgs as a list whose items come from
 * the supplied INSTANCE.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.BalanceStatus
import app.graphql.writers.EnumAdapter
import com.apollographql.apollo.api.internal.ResponseReader

internal object
DynamicStringValueItemFragmentReader : Function1<ResponseReader, DynamicStringValueItemFragment> {
  override fun invoke(reader: ResponseReader): DynamicStringValueItemFragment {
    // label and valueArgs stay nullable, but the type name, account number, currency code and
    // value are forced with !!, so a response lacking any of those four throws instead of
    // returning.
    return DynamicStringValueItemFragment(
      __typename = reader.readString(DynamicStringValueItemFragment.RESPONSE_FIELDS[0])!!,
      accountNumber = reader.readString(DynamicStringValueItemFragment.RESPONSE_FIELDS[1])!!,
      status = EnumAdapter.read(reader, DynamicStringValueItemFragment.RESPONSE_FIELDS[2], BalanceStatus.Companion),
      currencyCode = reader.readString(DynamicStringValueItemFragment.RESPONSE_FIELDS[3])!!,
      label = reader.readString(DynamicStringValueItemFragment.RESPONSE_FIELDS[4]),
      value = reader.readString(DynamicStringValueItemFragment.RESPONSE_FIELDS[5])!!,
      valueArgs = reader.readList(DynamicStringValueItemFragment.RESPONSE_FIELDS[6],
          `DynamicStringValueItemFragment$Companion$invoke$1$valueArgs$1`.INSTANCE)
    )
  }
}
