/*
 * Lets a list element become a ProductPriceInfo by handing ProductPriceInfoReader to the element's
 * a call.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

object ProductPriceInfoItemReader : (l_2.a_2) ->
    GetProductCatalogueQuery.ProductPriceInfo {
  override fun invoke(listItem: l_2.a_2):
      GetProductCatalogueQuery.ProductPriceInfo = listItem.a(ProductPriceInfoReader)
}
