/*
 * Builds one ProfilePhoneInfo for the benefits list by reading four string fields by their
 * position in its RESPONSE_FIELDS.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments") internal object BenefitItemReader:
    Function1<ResponseReader, GetProfileSectionQuery.ProfilePhoneInfo> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.ProfilePhoneInfo {
    val `$fields` = GetProfileSectionQuery.ProfilePhoneInfo.RESPONSE_FIELDS
    // All four fields are required. A null from the reader for any of them makes its !! throw
    // NullPointerException, so no partial object is built.
    return GetProfileSectionQuery.ProfilePhoneInfo(
	__typename = reader.readString(`$fields`[0])!!,
	label = reader.readString(`$fields`[1])!!,
	number = reader.readString(`$fields`[2])!!,
	url = reader.readString(`$fields`[3])!!
    )
  }
}
