/*
 * Builds a ProductPercentage from the string at fields[0] and a Money2 fragment read through
 * PercentageFieldsReader, then wraps that fragment in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object ProductPercentageReader : Function1<ResponseReader, AccountFragment.Promotion> {
  override fun invoke(reader: ResponseReader): AccountFragment.Promotion {
    val responseFields = AccountFragment.Promotion.fields

    val typename = reader.readString(responseFields[0])!!
    // The !! turns an absent fragment into an exception, so the returned ProductPercentage always
    // carries one.
    val fragments = reader.readFragment(AccountFragment.Promotion.PromotionFragment.fields[0]) { reader ->
          PercentageFieldsReader(reader)
      }!!.let { percentageFields ->
    AccountFragment.Promotion.PromotionFragment(percentageFields)
    }
    return AccountFragment.Promotion(
typename, fragments
)
  }
}
