/*
 * Builds a PrimaryLinkWrapper from a response object. It reads the type name, then parses the
 * nested DisplayBalanceFields fragment with DisplayBalanceFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AvailableBalanceWithLimitReader : Function1<ResponseReader,
    AccountFragment2.Balance> {
  override fun invoke(reader: ResponseReader): AccountFragment2.Balance {
    val __typename = reader.readString(AccountFragment2.Balance.RESPONSE_FIELDS[0])!!
    val primaryLinkFragment =
        reader.readFragment<DisplayBalanceFields>(AccountFragment2.Balance.PrimaryLink.RESPONSE_FIELDS[0])
        {
          // The type name and the fragment are both required, and a null from either read throws
          // through !!.
          DisplayBalanceFieldsReader.invoke(it) }!!
    return AccountFragment2.Balance(
        __typename,
        AccountFragment2.Balance.PrimaryLink(primaryLinkFragment)
    )
  }
}
