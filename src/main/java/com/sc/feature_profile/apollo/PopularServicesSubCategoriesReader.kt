/*
 * Adapts PopularServicesSubCategoryReader to list entries: each element of the subCategories list
 * is opened as a nested object and built by it.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments") internal object PopularServicesSubCategoriesReader:
    Function1<ResponseReader.ListItemReader, GetProfileSectionQuery.SubCategory> {
  override
      fun invoke(reader: ResponseReader.ListItemReader): GetProfileSectionQuery.SubCategory =
      reader.readObject<GetProfileSectionQuery.SubCategory>(PopularServicesSubCategoryReader)
}
