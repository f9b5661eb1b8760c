/*
 * Builds a TertiaryLinkWrapper from a response object. It reads the type name, then parses the
 * nested DisplayBalanceFields fragment with WithoutLimitDisplayBalanceFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AvailableBalanceWithoutLimitReader : Function1<ResponseReader,
    AccountFragment2.TertiaryLinkWrapper> {
  override fun invoke(reader: ResponseReader): AccountFragment2.TertiaryLinkWrapper {
    val __typename = reader.readString(AccountFragment2.TertiaryLinkWrapper.FIELDS[0])!!
    val tertiaryLinkFragment =
        reader.readFragment<DisplayBalanceFields>(AccountFragment2.TertiaryLinkWrapper.TertiaryLinkFragment.FIELDS[0])
        {
          // This link uses the without-limit reader while PrimaryLinkWrapper uses the with-limit
          // one, so swapping them changes which balance variant each link carries.
          WithoutLimitDisplayBalanceFieldsReader.invoke(it) }!!
    return AccountFragment2.TertiaryLinkWrapper(
        __typename,
        AccountFragment2.TertiaryLinkWrapper.TertiaryLinkFragment(tertiaryLinkFragment)
    )
  }
}
