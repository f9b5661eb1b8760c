/*
 * Adapts ProgressOverviewProgressReader to list entries: each element of the progress list is
 * opened as a nested object and built by it.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments") internal object ProgressOverviewProgressListReader:
    Function1<ResponseReader.ListItemReader, GetProfileSectionQuery.Progress> {
  override
      fun invoke(reader: ResponseReader.ListItemReader): GetProfileSectionQuery.Progress =
      reader.readObject<GetProfileSectionQuery.Progress>(ProgressOverviewProgressReader)
}
