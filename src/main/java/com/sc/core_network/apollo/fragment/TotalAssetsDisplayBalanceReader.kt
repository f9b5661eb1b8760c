/*
 * Builds a TotalAssets.DisplayBalance, handing TotalAssetsDisplayBalanceFieldsReader to the reader
 * for its nested Fragments value.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object TotalAssetsDisplayBalanceReader : Function1<ResponseReader, TotalAssets.DisplayBalance> {
  /**
   * Both values are required, and a null throws NullPointerException.
   */
  override fun invoke(reader: ResponseReader): TotalAssets.DisplayBalance = TotalAssets.DisplayBalance(
      reader.readString(TotalAssets.DisplayBalance.fields[0])!!,
      TotalAssets.DisplayBalance.Fragments(
          reader.readFragment(TotalAssets.DisplayBalance.Fragments.fields[0], TotalAssetsDisplayBalanceFieldsReader)!!
      )
  )}
