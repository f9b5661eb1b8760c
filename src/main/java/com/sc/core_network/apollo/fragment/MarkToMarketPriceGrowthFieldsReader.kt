/*
 * Delegates to GrowthFields.invoke; MarkToMarketPriceReader passes this object to reader.a.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object MarkToMarketPriceGrowthFieldsReader : Function1<l_2, GrowthFields> {
  override fun invoke(reader: l_2): GrowthFields = GrowthFields.invoke(reader)
}
