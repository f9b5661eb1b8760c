/*
 * Builds a BalanceSummary from seven response fields: type name, account number, a BalanceStatus
 * read through EnumAdapter, currency code, an optional label, and then two nested objects, owner
 * and details, each read through its own INSTANCE.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.BalanceStatus
import app.graphql.writers.EnumAdapter
import com.apollographql.apollo.api.internal.ResponseReader

internal object QuickLinkMoneyItemFragmentReader : Function1<ResponseReader, BalanceSummary> {
  override fun invoke(reader: ResponseReader): BalanceSummary {
    // owner is required and forced with !!, while details and label may be null; the type name,
    // account number and currency code also throw NullPointerException when absent.
    return BalanceSummary(
      accountNumber = reader.readString(BalanceSummary.FIELDS[0])!!,
      currencyCode = reader.readString(BalanceSummary.FIELDS[1])!!,
      status = EnumAdapter.read(reader, BalanceSummary.FIELDS[2], BalanceStatus.Companion),
      label = reader.readString(BalanceSummary.FIELDS[3])!!,
      description = reader.readString(BalanceSummary.FIELDS[4]),
      owner = reader.readObject<BalanceSummary.BalanceOwner>(BalanceSummary.FIELDS[5],
          QuickLinkBalanceReader)!!,
      details = reader.readObject<BalanceSummary.BalanceDetails>(BalanceSummary.FIELDS[6],
          QuickLinkMoneyItemFragmentQuickLinkReader)
    )
  }
}
