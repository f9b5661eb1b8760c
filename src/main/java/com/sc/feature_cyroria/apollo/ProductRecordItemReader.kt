/*
 * Lets a list element become a Product1 by handing ProductRecordReader to the element's a call.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseReader


object ProductRecordItemReader : (ResponseReader.ListItemReader) ->
    CyroRiaQuery.ProductRecord {
  override fun invoke(listItem: ResponseReader.ListItemReader):
      CyroRiaQuery.ProductRecord = listItem.readObject(ProductRecordReader)
}
