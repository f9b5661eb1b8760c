/*
 * Builds a SubCategory from its __typename and a SubCategoryFragment read through
 * SubCategoryFragmentReader, then wraps that fragment in SubCategory.Fragments.
 */
package com.sc.feature_profile.apollo

import app.graphql.writers.SubCategoryFragment
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("RemoveExplicitTypeArguments") internal object PopularServicesSubCategoryReader:
    Function1<ResponseReader, GetProfileSectionQuery.SubCategory> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.SubCategory {
    val `$fields` = GetProfileSectionQuery.SubCategory.RESPONSE_FIELDS
    // The fragment is located by SubCategory.Fragments.RESPONSE_FIELDS[0], not by the
    // SubCategory's own field list. Both __typename and the fragment are required, and a null
    // throws NullPointerException.
    return GetProfileSectionQuery.SubCategory(
	__typename = reader.readString(`$fields`[0])!!,
	fragments =
	    reader.readFragment<SubCategoryFragment>(GetProfileSectionQuery.SubCategory.Fragments.RESPONSE_FIELDS[0],
	    SubCategoryFragmentReader)!!.let { GetProfileSectionQuery.SubCategory.Fragments(it) }
    )
  }
}
