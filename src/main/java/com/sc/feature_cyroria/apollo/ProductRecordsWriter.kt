/*
 * Writes each Product1 in list order through Product1Writer and writer.b; a null or empty list
 * writes nothing.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseWriter


object ProductRecordsWriter : (List<CyroRiaQuery.ProductRecord>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(items: List<CyroRiaQuery.ProductRecord>?, writer: ResponseWriter.ListItemWriter) {
    items?.forEach { item ->
      writer.writeObject(Product1Marshaller(item))
    }
  }
}
