/*
 * Builds a ProductPercentage from the string at fields[0] and a Money2 fragment read through
 * PercentageFieldsReader, then wraps that fragment in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object ProductPercentageReader : Function1<ResponseReader, InvestmentAccountFields.ProductPercentage> {
  override fun invoke(reader: ResponseReader): InvestmentAccountFields.ProductPercentage {
    val r = InvestmentAccountFields.ProductPercentage.fields

    val typename = reader.readString(r[0])!!
    // The !! turns an absent fragment into an exception, so the returned ProductPercentage always
    // carries one.
    val fragments = reader.readFragment(InvestmentAccountFields.ProductPercentage.Fragments.fields[0]) { reader ->
          PercentageFieldsReader(reader)
      }!!.let { percentageFields ->
    InvestmentAccountFields.ProductPercentage.Fragments(percentageFields)
    }
    return InvestmentAccountFields.ProductPercentage(
typename, fragments
)
  }
}
