/*
 * Adapts PopularServicesCategoryReader to list entries: each element of the categories list is
 * opened as a nested object and built by it.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments") internal object PopularServicesCategoriesReader:
    Function1<ResponseReader.ListItemReader, GetProfileSectionQuery.Category> {
  override
      fun invoke(reader: ResponseReader.ListItemReader): GetProfileSectionQuery.Category =
      reader.readObject<GetProfileSectionQuery.Category>(PopularServicesCategoryReader)
}
