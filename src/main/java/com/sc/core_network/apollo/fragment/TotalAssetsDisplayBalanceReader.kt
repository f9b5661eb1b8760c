/*
 * Builds a TotalAssets.DisplayBalance, handing TotalAssetsDisplayBalanceFieldsReader to the reader
 * for its nested Fragments value.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

object TotalAssetsDisplayBalanceReader : Function1<l_2, TotalAssets.DisplayBalance> {
  /**
   * Both values are required, and a null throws NullPointerException.
   */
  override fun invoke(reader: l_2): TotalAssets.DisplayBalance = TotalAssets.DisplayBalance(
      reader.f(TotalAssets.DisplayBalance.fields[0])!!,
      TotalAssets.DisplayBalance.Fragments(
          reader.a(TotalAssets.DisplayBalance.Fragments.fields[0], TotalAssetsDisplayBalanceFieldsReader)!!
      )
  )}
