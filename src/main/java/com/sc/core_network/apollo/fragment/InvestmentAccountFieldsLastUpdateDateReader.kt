/*
 * Builds a LastUpdateDate from the string at fields[0] plus a DateFields fragment, read by
 * DateFieldsReader and wrapped in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object InvestmentAccountFieldsLastUpdateDateReader : Function1<ResponseReader, AccountFragment.Merchant2> {
  override fun invoke(reader: ResponseReader): AccountFragment.Merchant2 {
    val responseFields = AccountFragment.Merchant2.fields

    val typename = reader.readString(responseFields[0])!!
    // A missing fragment hits the !! and throws, so this reader never builds a LastUpdateDate with
    // a null fragment.
    val fragments = reader.readFragment(AccountFragment.Merchant2.Merchant.fields[0]) { reader ->
          DateFieldsReader(reader)
      }!!.let { dateFields ->
    AccountFragment.Merchant2.Merchant(dateFields)
    }
    return AccountFragment.Merchant2(
typename, fragments
)
  }
}
