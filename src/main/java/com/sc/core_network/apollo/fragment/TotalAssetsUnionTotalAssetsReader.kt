/*
 * Builds TotalAssets from two required fields and an entry read with
 * TotalAssetsDisplayBalanceReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object TotalAssetsUnionTotalAssetsReader : Function1<ResponseReader, TotalAssets> {
  /**
   * A null at fields[0] or fields[1] throws NullPointerException.
   */
  override fun invoke(reader: ResponseReader): TotalAssets = TotalAssets(
      reader.readString(TotalAssets.FIELDS[0])!!,
      reader.readString(TotalAssets.FIELDS[1])!!,
      // the display balance may be absent
      reader.readObject(TotalAssets.FIELDS[2], TotalAssetsDisplayBalanceReader)
  )}
