/*
 * Builds a SummaryWrapper from a response object. It reads the type name and parses the
 * DisplayBalanceFields fragment with DisplayBalanceFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object DisplayBalanceReader : Function1<ResponseReader,
    AccountFragment2.OwnerInfo> {
  override fun invoke(reader: ResponseReader): AccountFragment2.OwnerInfo {
    val __typename = reader.readString(AccountFragment2.OwnerInfo.RESPONSE_FIELDS[0])!!
    val summaryFragment =
        reader.readFragment<DisplayBalanceFields>(AccountFragment2.OwnerInfo.Summary.RESPONSE_FIELDS[0])
        {
          // Both reads end in !!, so a response without the type name or the fragment throws here.
          DisplayBalanceFieldsReader.invoke(it) }!!
    return AccountFragment2.OwnerInfo(__typename,
        AccountFragment2.OwnerInfo.Summary(summaryFragment))
  }
}
