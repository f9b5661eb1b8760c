/*
 * Builds TotalAssets from two required fields and an entry read with
 * TotalAssetsDisplayBalanceReader.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object TotalAssetsUnionTotalAssetsReader : Function1<l_2, TotalAssets> {
  /**
   * A null at fields[0] or fields[1] throws NullPointerException.
   */
  override fun invoke(reader: l_2): TotalAssets = TotalAssets(
      reader.f(TotalAssets.fields[0])!!,
      reader.f(TotalAssets.fields[1])!!,
      // the display balance may be absent
      reader.d(TotalAssets.fields[2], TotalAssetsDisplayBalanceReader)
  )}
