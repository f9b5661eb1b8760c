/*
 * Builds a TertiaryLinkWrapper from a response object. It reads the type name, then parses the
 * nested DisplayBalanceFields fragment with DisplayBalanceFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AvailableBalanceWithoutLimitReader : Function1<ResponseReader,
    AccountFragment2.Product> {
  override fun invoke(reader: ResponseReader): AccountFragment2.Product {
    val __typename = reader.readString(AccountFragment2.Product.RESPONSE_FIELDS[0])!!
    val tertiaryLinkFragment =
        reader.readFragment<DisplayBalanceFields>(AccountFragment2.Product.TertiaryLink.RESPONSE_FIELDS[0])
        {
          // This link uses the without-limit reader while PrimaryLinkWrapper uses the with-limit
          // one, so swapping them changes which balance variant each link carries.
          DisplayBalanceFieldsReader.invoke(it) }!!
    return AccountFragment2.Product(
        __typename,
        AccountFragment2.Product.TertiaryLink(tertiaryLinkFragment)
    )
  }
}
