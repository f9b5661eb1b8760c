/*
 * Writes each SubCategory of the list as a nested object through its own marshaller, in list
 * order. A null list writes no items.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseWriter


internal object PopularServicesSubCategoriesWriter:
    Function2<List<GetProfileSectionQuery.SubCategory>?, ResponseWriter.ListItemWriter, Unit> {
  override
      fun invoke(`value`: List<GetProfileSectionQuery.SubCategory>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.let { listItem -> listItem.forEach { listItemWriter.writeObject(it.marshaller()) } }
  }
}
