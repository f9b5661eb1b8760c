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
      __typename = reader.readString(AccountDetails.RESPONSE_FIELDS[0])!!,
      accountNumber = reader.readString(AccountDetails.RESPONSE_FIELDS[1])!!,
      status = EnumAdapter.read(reader, AccountDetails.RESPONSE_FIELDS[2], BalanceStatus.Companion),
      label = reader.readString(AccountDetails.RESPONSE_FIELDS[3])!!,
      value = reader.readString(AccountDetails.RESPONSE_FIELDS[4]),
      copyToClipboard = reader.readString(AccountDetails.RESPONSE_FIELDS[5]),
      currencyCode = reader.readString(AccountDetails.RESPONSE_FIELDS[6])!!
    )
  }
}
