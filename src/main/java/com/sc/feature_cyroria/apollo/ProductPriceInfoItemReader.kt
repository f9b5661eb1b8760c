/*
 * Lets a list element become a ProductPriceInfo by handing ProductPriceInfoReader to the element's
 * a call.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object ProductPriceInfoItemReader : (ResponseReader.ListItemReader) ->
    CyroRiaQuery.ProductPriceInfo {
  override fun invoke(listItem: ResponseReader.ListItemReader):
      CyroRiaQuery.ProductPriceInfo = listItem.readObject(ProductPriceInfoReader)
}
