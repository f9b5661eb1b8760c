/*
 * Builds an OwnerWrapper from a response object. It reads the type name and parses the
 * DisplayBalanceFields fragment with DisplayBalanceFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object DisplayBalanceInSourceCurrencyReader : Function1<ResponseReader,
    AccountFragment2.Customer> {
  override fun invoke(reader: ResponseReader): AccountFragment2.Customer {
    val __typename = reader.readString(AccountFragment2.Customer.RESPONSE_FIELDS[0])!!
    val ownerFragment =
        reader.readFragment<DisplayBalanceFields>(AccountFragment2.Customer.Owner.RESPONSE_FIELDS[0])
        {
          // Both reads end in !!, so a response without the type name or the fragment throws here.
          DisplayBalanceFieldsReader.invoke(it) }!!
    return AccountFragment2.Customer(__typename,
        AccountFragment2.Customer.Owner(ownerFragment))
  }
}
