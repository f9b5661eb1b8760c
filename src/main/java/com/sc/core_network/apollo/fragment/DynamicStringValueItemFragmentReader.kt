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
      accountId = reader.readString(DynamicStringValueItemFragment.FIELDS[0])!!,
      accountName = reader.readString(DynamicStringValueItemFragment.FIELDS[1])!!,
      status = EnumAdapter.read(reader, DynamicStringValueItemFragment.FIELDS[2], BalanceStatus.Companion),
      type = reader.readString(DynamicStringValueItemFragment.FIELDS[3])!!,
      note = reader.readString(DynamicStringValueItemFragment.FIELDS[4]),
      label = reader.readString(DynamicStringValueItemFragment.FIELDS[5])!!,
      items = reader.readList(DynamicStringValueItemFragment.FIELDS[6],
          ValueArgListItemReader)?.map { it!! }
    )
  }
}
