/*
 * Builds an UnrealizedGainOrLoss from the string at fields[0] and a GrowthFields fragment read by
 * GrowthFieldsReader, wrapped in Fragments before construction.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object InvestmentAccountFieldsUnrealizedGainOrLossReader : Function1<ResponseReader, InvestmentAccountFields.UnrealizedGainOrLoss> {
  override fun invoke(reader: ResponseReader): InvestmentAccountFields.UnrealizedGainOrLoss {
    val r = InvestmentAccountFields.UnrealizedGainOrLoss.fields

    val typename = reader.readString(r[0])!!
    // The !! after readFragment means a response lacking this fragment throws rather than
    // returning a partial object.
    val fragments = reader.readFragment(InvestmentAccountFields.UnrealizedGainOrLoss.Fragments.fields[0]) { reader ->
          GrowthFieldsReader(reader)
      }!!.let { growthFields ->
    InvestmentAccountFields.UnrealizedGainOrLoss.Fragments(growthFields)
    }
    return InvestmentAccountFields.UnrealizedGainOrLoss(
typename, fragments
)
  }
}
