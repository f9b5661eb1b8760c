/*
 * Builds a DisplayBalance from the reader: the string at fields[0], then a fragment parsed by
 * DisplayBalanceFieldsReader and wrapped in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object InvestmentAccountFieldsDisplayBalanceReader : Function1<ResponseReader, AccountFragment.Seller> {
  override fun invoke(reader: ResponseReader): AccountFragment.Seller {
    val responseFields = AccountFragment.Seller.fields

    val typename = reader.readString(responseFields[0])!!
    // The !! makes an absent fragment throw instead of producing a DisplayBalance without one.
    val fragments = reader.readFragment(AccountFragment.Seller.SellerFragment.fields[0]) { reader ->
          DisplayBalanceFieldsReader(reader)
      }!!.let { displayBalanceFields ->
    AccountFragment.Seller.SellerFragment(displayBalanceFields)
    }
    return AccountFragment.Seller(
typename, fragments
)
  }
}
