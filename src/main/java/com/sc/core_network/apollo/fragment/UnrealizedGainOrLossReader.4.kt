/*
 * Builds an UnrealizedGainOrLoss from its __typename and a Fragments wrapper whose content
 * GrowthFieldsReader produces.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object UnrealizedGainOrLossReader : Function1<l_2, WealthPortfolioFields.UnrealizedGainOrLoss> {
  override
  fun invoke(reader: l_2): WealthPortfolioFields.UnrealizedGainOrLoss {
    val __typename = reader.f(WealthPortfolioFields.UnrealizedGainOrLoss.RESPONSE_FIELDS[0])!!
    val fragments =
        WealthPortfolioFields.UnrealizedGainOrLoss.Fragments(reader.a(WealthPortfolioFields.UnrealizedGainOrLoss.Fragments.RESPONSE_FIELDS[0]) {
      // GrowthFieldsReader only forwards to GrowthFields.fromReader, so that method decides the
      // fragment's content.
      GrowthFieldsReader(it)
    }!!)
    return WealthPortfolioFields.UnrealizedGainOrLoss(__typename, fragments)
  }
}
