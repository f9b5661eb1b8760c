/*
 * Builds a TotalAssets.Asset (the display balance), handing TotalAssetsDisplayBalanceFieldsReader
 * to the reader for its nested AssetValue.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object TotalAssetsDisplayBalanceReader : Function1<ResponseReader, TotalAssets.Asset> {
  /**
   * Both values are required, and a null throws NullPointerException.
   */
  override fun invoke(reader: ResponseReader): TotalAssets.Asset = TotalAssets.Asset(
      reader.readString(TotalAssets.Asset.FIELDS[0])!!,
      TotalAssets.Asset.AssetValue(
          reader.readFragment(TotalAssets.Asset.AssetValue.FIELDS[0], TotalAssetsDisplayBalanceFieldsReader)!!
      )
  )}
