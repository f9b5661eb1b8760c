/*
 * Builds an UnrealizedGainOrLoss from its __typename and a Fragments wrapper whose content
 * GrowthFieldsReader produces.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object WealthPortfolioFieldsUnrealizedGainOrLossReader : Function1<ResponseReader, WealthPortfolioFields.UnrealizedGainOrLoss> {
  override
  fun invoke(reader: ResponseReader): WealthPortfolioFields.UnrealizedGainOrLoss {
    val __typename = reader.readString(WealthPortfolioFields.UnrealizedGainOrLoss.RESPONSE_FIELDS[0])!!
    val fragments =
        WealthPortfolioFields.UnrealizedGainOrLoss.Fragments(reader.readFragment(WealthPortfolioFields.UnrealizedGainOrLoss.Fragments.RESPONSE_FIELDS[0]) {
      // GrowthFieldsReader only forwards to GrowthFields.fromReader, so that method decides the
      // fragment's content.
      GrowthFieldsReader(it)
    }!!)
    return WealthPortfolioFields.UnrealizedGainOrLoss(__typename, fragments)
  }
}
