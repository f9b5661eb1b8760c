/*
 * Lets a list element become a Feature by handing ProductCategoriesRefReader to the element's a
 * call.
 */
package com.sc.feature_cyroria.apollo

import apollo.reader.l_2

object ProductCategoriesRefItemReader : (l_2.a_2) ->
    GetProductCatalogueQuery.Feature {
  override fun invoke(listItem: l_2.a_2):
      GetProductCatalogueQuery.Feature = listItem.a(ProductCategoriesRefReader)
}
