/*
 * Lets a list element become a Feature by handing ProductCategoriesRefReader to the element's a
 * call.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object ProductCategoriesRefItemReader : (ResponseReader.ListItemReader) ->
    CyroRiaQuery.ProductCategoriesRef {
  override fun invoke(listItem: ResponseReader.ListItemReader):
      CyroRiaQuery.ProductCategoriesRef = listItem.readObject(ProductCategoriesRefReader)
}
