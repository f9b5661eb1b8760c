/*
 * Builds the Benefits section from three required strings and a list of ProfilePhoneInfo items
 * read through BenefitItemsReader.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments") internal object ProfileSectionBenefitsReader:
    Function1<ResponseReader, GetProfileSectionQuery.Benefits> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.Benefits {
    val `$fields` = GetProfileSectionQuery.Benefits.RESPONSE_FIELDS
    // The strings and the items list are all required. A missing list fails at the first !!, and a
    // null element fails inside map { it!! }. Both throw NullPointerException, while an empty list
    // is accepted.
    return GetProfileSectionQuery.Benefits(
	__typename = reader.readString(`$fields`[0])!!,
	title = reader.readString(`$fields`[1])!!,
	serviceProvider = reader.readString(`$fields`[2])!!,
	items = reader.readList<GetProfileSectionQuery.ProfilePhoneInfo>(`$fields`[3],
	    BenefitItemsReader)!!.map { it!! }
    )
  }
}
