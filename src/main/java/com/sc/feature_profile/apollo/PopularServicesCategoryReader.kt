/*
 * Builds a Category from its __typename and a SubCategoryFragment read through
 * CategoryFragmentReader, then wraps that fragment in Category.Fragments.
 */
package com.sc.feature_profile.apollo

import app.graphql.writers.SubCategoryFragment
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("RemoveExplicitTypeArguments") internal object PopularServicesCategoryReader:
    Function1<ResponseReader, GetProfileSectionQuery.Category> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.Category {
    val `$fields` = GetProfileSectionQuery.Category.RESPONSE_FIELDS
    // The fragment is located by Category.Fragments.RESPONSE_FIELDS[0], not by the Category's own
    // field list. A null fragment throws NullPointerException before the wrapper is made.
    return GetProfileSectionQuery.Category(
	__typename = reader.readString(`$fields`[0])!!,
	fragments =
	    reader.readFragment<SubCategoryFragment>(GetProfileSectionQuery.Category.Fragments.RESPONSE_FIELDS[0],
	    CategoryFragmentReader)!!.let { GetProfileSectionQuery.Category.Fragments(it) }
    )
  }
}
