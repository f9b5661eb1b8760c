/*
 * Lets a list element become a Product1 by handing ProductRecordReader to the element's a call.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

object ProductRecordItemReader : (l_2.a_2) ->
    GetProductCatalogueQuery.Product1 {
  override fun invoke(listItem: l_2.a_2):
      GetProductCatalogueQuery.Product1 = listItem.a(ProductRecordReader)
}
