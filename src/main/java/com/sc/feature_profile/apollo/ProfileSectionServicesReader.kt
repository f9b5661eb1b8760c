/*
 * Adapts ProfileSectionServicesItemReader to list entries: each element of the services list is
 * opened as a nested object and built by it.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments") internal object ProfileSectionServicesReader:
    Function1<ResponseReader.ListItemReader, GetProfileSectionQuery.Service> {
  override
      fun invoke(reader: ResponseReader.ListItemReader): GetProfileSectionQuery.Service =
      reader.readObject<GetProfileSectionQuery.Service>(ProfileSectionServicesItemReader)
}
