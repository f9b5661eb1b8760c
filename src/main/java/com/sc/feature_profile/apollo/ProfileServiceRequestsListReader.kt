/*
 * Adapts ProfileServiceRequestReader to list entries: each element of the serviceRequests list is
 * opened as a nested object and built by it.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments")
internal object ProfileServiceRequestsListReader:
    Function1<ResponseReader.ListItemReader, GetProfileSectionQuery.ProfileStatus2> {
  override
      fun invoke(reader: ResponseReader.ListItemReader): GetProfileSectionQuery.ProfileStatus2 =
      reader.readObject<GetProfileSectionQuery.ProfileStatus2>(ProfileServiceRequestReader)
}
