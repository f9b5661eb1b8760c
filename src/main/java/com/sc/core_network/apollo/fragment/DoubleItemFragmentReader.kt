/*
 * Builds a DoubleItemFragment from seven response fields: type name, account number, a
 * BalanceStatus decoded through EnumAdapter, currency code, an optional label, the highlighted
 * item, and a nested SubItem2 object read through its own INSTANCE.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.BalanceStatus
import app.graphql.writers.EnumAdapter
import com.apollographql.apollo.api.internal.ResponseReader
import com.sc.core_network.apollo.fragment.AccountFragment3 as DoubleItemFragment

internal object DoubleItemFragmentReader : Function1<ResponseReader, DoubleItemFragment> {
  override fun invoke(reader: ResponseReader): DoubleItemFragment {
    // Only label and subItem may be null; the other strings use !! and throw when absent, and
    // subItem is passed on exactly as readObject returns it.
    return DoubleItemFragment(
      accountId = reader.readString(DoubleItemFragment.FIELDS[0])!!,
      accountName = reader.readString(DoubleItemFragment.FIELDS[1])!!,
      status = EnumAdapter.read(reader, DoubleItemFragment.FIELDS[2], BalanceStatus.Companion),
      type = reader.readString(DoubleItemFragment.FIELDS[3])!!,
      note = reader.readString(DoubleItemFragment.FIELDS[4]),
      label = reader.readString(DoubleItemFragment.FIELDS[5])!!,
      item = reader.readObject<DoubleItemFragment.AccountItem>(DoubleItemFragment.FIELDS[6],
          DoubleItemFragmentSubItemReader)
    )
  }
}
