/*
 * Hands reading of a SubCategoryFragment to SubCategoryFragment.read, so
 * PopularServicesSubCategoryReader can pass it as a fragment reader.
 */
package com.sc.feature_profile.apollo

import app.graphql.writers.SubCategoryFragment
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("RemoveExplicitTypeArguments") internal object SubCategoryFragmentReader:
    Function1<ResponseReader, SubCategoryFragment> {
  override fun invoke(reader: ResponseReader): SubCategoryFragment =
      SubCategoryFragment.read(reader)
}
