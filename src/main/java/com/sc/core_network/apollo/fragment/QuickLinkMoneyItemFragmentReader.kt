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
      __typename = reader.readString(BalanceSummary.RESPONSE_FIELDS[0])!!,
      accountNumber = reader.readString(BalanceSummary.RESPONSE_FIELDS[1])!!,
      status = EnumAdapter.read(reader, BalanceSummary.RESPONSE_FIELDS[2], BalanceStatus.Companion),
      currencyCode = reader.readString(BalanceSummary.RESPONSE_FIELDS[3])!!,
      label = reader.readString(BalanceSummary.RESPONSE_FIELDS[4]),
      owner = reader.readObject<BalanceSummary.BalanceOwner1>(BalanceSummary.RESPONSE_FIELDS[5],
          `QuickLinkMoneyItemFragment$Companion$invoke$1$balance$1`.INSTANCE)!!,
      details = reader.readObject<BalanceSummary.BalanceDetails>(BalanceSummary.RESPONSE_FIELDS[6],
          `QuickLinkMoneyItemFragment$Companion$invoke$1$quickLink$1`.INSTANCE)
    )
  }
}
