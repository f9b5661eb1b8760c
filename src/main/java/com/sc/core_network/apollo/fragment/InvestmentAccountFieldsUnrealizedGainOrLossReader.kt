/*
 * Builds an UnrealizedGainOrLoss from the string at fields[0] and a GrowthFields fragment read by
 * GrowthFieldsReader, wrapped in Fragments before construction.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object InvestmentAccountFieldsUnrealizedGainOrLossReader : Function1<ResponseReader, AccountFragment.Growth> {
  override fun invoke(reader: ResponseReader): AccountFragment.Growth {
    val responseFields = AccountFragment.Growth.fields

    val typename = reader.readString(responseFields[0])!!
    // The !! after readFragment means a response lacking this fragment throws rather than
    // returning a partial object.
    val fragments = reader.readFragment(AccountFragment.Growth.GrowthFragment.fields[0]) { reader ->
          GrowthFieldsReader(reader)
      }!!.let { growthFields ->
    AccountFragment.Growth.GrowthFragment(growthFields)
    }
    return AccountFragment.Growth(
typename, fragments
)
  }
}
