/*
 * Builds an AccountDetails from a ResponseReader by reading seven fields in RESPONSE_FIELDS order,
 * from index 0 to 6, and decoding the status through EnumAdapter with BalanceStatus.Companion.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.BalanceStatus
import app.graphql.writers.EnumAdapter
import com.apollographql.apollo.api.internal.ResponseReader

internal object CopyStringItemFragmentReader : Function1<ResponseReader, AccountDetails> {
  override fun invoke(reader: ResponseReader): AccountDetails {
    // __typename, accountNumber, label and currencyCode are forced with !!, so a response missing
    // any of them throws NullPointerException; value and copyToClipboard may stay null.
    return AccountDetails(
      accountId = reader.readString(AccountDetails.FIELDS[0])!!,
      branchCode = reader.readString(AccountDetails.FIELDS[1])!!,
      accountStatus = EnumAdapter.read(reader, AccountDetails.FIELDS[2], BalanceStatus.Companion),
      accountName = reader.readString(AccountDetails.FIELDS[3])!!,
      nickname = reader.readString(AccountDetails.FIELDS[4]),
      alias = reader.readString(AccountDetails.FIELDS[5]),
      currency = reader.readString(AccountDetails.FIELDS[6])!!
    )
  }
}
