/*
 * Hands reading of a SubCategoryFragment to SubCategoryFragment.read, so
 * PopularServicesCategoryReader can pass it as the fragment reader of a Category.
 */
package com.sc.feature_profile.apollo

import app.graphql.writers.SubCategoryFragment
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("RemoveExplicitTypeArguments") internal object CategoryFragmentReader:
    Function1<ResponseReader, SubCategoryFragment> {
  override fun invoke(reader: ResponseReader): SubCategoryFragment =
      SubCategoryFragment.read(reader)
}
