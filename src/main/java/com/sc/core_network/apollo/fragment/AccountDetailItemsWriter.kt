/*
 * Writes each Field in an account detail's item list as an object, using that Field's own
 * marshaller. A null list writes no elements.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.ProductDetailsCMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


internal object AccountDetailItemsWriter : (List<ProductDetails.AccountItem>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(items: List<ProductDetails.AccountItem>?, listItemWriter: ResponseWriter.ListItemWriter) {
    items?.forEach { it ->
      listItemWriter.writeObject(ProductDetailsCMarshaller(it))
    }
  }
}
