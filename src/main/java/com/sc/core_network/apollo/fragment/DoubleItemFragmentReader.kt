/*
 * Builds a DoubleItemFragment from seven response fields: type name, account number, a
 * BalanceStatus decoded through EnumAdapter, currency code, an optional label, the highlighted
 * item, and a nested SubItem2 object read through its own INSTANCE.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.BalanceStatus
import app.graphql.writers.EnumAdapter
import com.apollographql.apollo.api.internal.ResponseReader

internal object DoubleItemFragmentReader : Function1<ResponseReader, DoubleItemFragment> {
  override fun invoke(reader: ResponseReader): DoubleItemFragment {
    // Only label and subItem may be null; the other strings use !! and throw when absent, and
    // subItem is passed on exactly as readObject returns it.
    return DoubleItemFragment(
      __typename = reader.readString(DoubleItemFragment.RESPONSE_FIELDS[0])!!,
      accountNumber = reader.readString(DoubleItemFragment.RESPONSE_FIELDS[1])!!,
      status = EnumAdapter.read(reader, DoubleItemFragment.RESPONSE_FIELDS[2], BalanceStatus.Companion),
      currencyCode = reader.readString(DoubleItemFragment.RESPONSE_FIELDS[3])!!,
      label = reader.readString(DoubleItemFragment.RESPONSE_FIELDS[4]),
      highlightedItem = reader.readString(DoubleItemFragment.RESPONSE_FIELDS[5])!!,
      subItem = reader.readObject<DoubleItemFragment.SubItem2>(DoubleItemFragment.RESPONSE_FIELDS[6],
          `DoubleItemFragment$Companion$invoke$1$subItem$1`.INSTANCE)
    )
  }
}
