/*
 * Writes each Service of the list as a nested object through its own marshaller, in list order. A
 * null list writes no items.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseWriter


internal object ProfileSectionServicesWriter:
    Function2<List<GetProfileSectionQuery.Service>?, ResponseWriter.ListItemWriter, Unit> {
  override
      fun invoke(`value`: List<GetProfileSectionQuery.Service>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.let { listItem -> listItem.forEach { listItemWriter.writeObject(it.marshaller()) } }
  }
}
