/*
 * Builds the ProfileAddressInfo used for the getCash section from five strings read in
 * RESPONSE_FIELDS order.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments") internal object ProfileSectionGetCashReader:
    Function1<ResponseReader, GetProfileSectionQuery.ProfileAddressInfo> {
  override
      fun invoke(reader: ResponseReader): GetProfileSectionQuery.ProfileAddressInfo {
    val `$fields` = GetProfileSectionQuery.ProfileAddressInfo.RESPONSE_FIELDS
    // Every field is required, so a null from the reader for any of them throws
    // NullPointerException. The getCash object as a whole stays optional in
    // DataProfileSectionReader.
    return GetProfileSectionQuery.ProfileAddressInfo(
	__typename = reader.readString(`$fields`[0])!!,
	title = reader.readString(`$fields`[1])!!,
	description = reader.readString(`$fields`[2])!!,
	profileMemberTitle = reader.readString(`$fields`[3])!!,
	profileImageUrl = reader.readString(`$fields`[4])!!
    )
  }
}
