/*
 * Builds the PopularServices section from three required strings and two lists: subCategories
 * through PopularServicesSubCategoriesReader and categories through
 * PopularServicesCategoriesReader.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments") internal object ProfileSectionPopularServicesReader:
    Function1<ResponseReader, GetProfileSectionQuery.PopularServices> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.PopularServices {
    val `$fields` = GetProfileSectionQuery.PopularServices.RESPONSE_FIELDS
    // The two lists differ in null handling. subCategories must be present, through !!. categories
    // may be absent, because ?.map leaves null as null. In both lists a null element still throws
    // through it!!.
    return GetProfileSectionQuery.PopularServices(
	__typename = reader.readString(`$fields`[0])!!,
	title = reader.readString(`$fields`[1])!!,
	moreServices = reader.readString(`$fields`[2])!!,
	subCategories =
	    reader.readList<GetProfileSectionQuery.SubCategory>(`$fields`[3],
	    PopularServicesSubCategoriesReader)!!.map { it!! },
	categories =
	    reader.readList<GetProfileSectionQuery.Category>(`$fields`[4],
	    PopularServicesCategoriesReader)?.map { it!! }
    )
  }
}
