/*
 * Reads an UnrealizedGainOrLoss as a type name plus a growth fragment. The fragment is decoded by
 * UnrealizedGainOrLossFragmentsGrowthFieldsReader and wrapped in its Fragments holder.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object InvestmentAccountSectionFieldsUnrealizedGainOrLossReader : Function1<ResponseReader, InvestmentAccountSectionFields.UnrealizedGainOrLoss> {
  override fun invoke(reader: ResponseReader): InvestmentAccountSectionFields.UnrealizedGainOrLoss {
    val __typename = reader.readString(InvestmentAccountSectionFields.UnrealizedGainOrLoss.responseFields[0])!!
    // The growth fragment is required: !! throws if the reader returns null for it.
    val growth = reader.readFragment<GrowthFields>(InvestmentAccountSectionFields.UnrealizedGainOrLoss.Fragments.responseFields[0])
        { reader ->
      UnrealizedGainOrLossFragmentsGrowthFieldsReader(reader)
    }!!
    val unrealizedGainOrLossFragments: InvestmentAccountSectionFields.UnrealizedGainOrLoss.Fragments =
        InvestmentAccountSectionFields.UnrealizedGainOrLoss.Fragments(growth)

    return InvestmentAccountSectionFields.UnrealizedGainOrLoss(__typename, unrealizedGainOrLossFragments)
  }
}
