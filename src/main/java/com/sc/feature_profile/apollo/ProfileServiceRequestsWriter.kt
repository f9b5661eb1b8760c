/*
 * Writes each ProfileStatus2 of the list through its marshaller. A null list writes nothing, and a
 * null element passes null to writeObject through it?.marshaller().
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseWriter


internal object ProfileServiceRequestsWriter:
    Function2<List<GetProfileSectionQuery.ProfileStatus2?>?, ResponseWriter.ListItemWriter, Unit> {
  override
      fun invoke(`value`: List<GetProfileSectionQuery.ProfileStatus2?>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.let { listItem -> listItem.forEach { listItemWriter.writeObject(it?.marshaller()) } }
  }
}
