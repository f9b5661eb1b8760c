/*
 * Builds the ProfileLinks used for the locateBranch section from four strings read by position.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments") internal object ProfileSectionLocateBranchReader:
    Function1<ResponseReader, GetProfileSectionQuery.ProfileLinks> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.ProfileLinks {
    val `$fields` = GetProfileSectionQuery.ProfileLinks.RESPONSE_FIELDS
    // Unlike the getCash and inviteFriends readers, it reads no profileImageUrl. All four fields
    // are required, and a null throws NullPointerException.
    return GetProfileSectionQuery.ProfileLinks(
	__typename = reader.readString(`$fields`[0])!!,
	title = reader.readString(`$fields`[1])!!,
	description = reader.readString(`$fields`[2])!!,
	profileMemberTitle = reader.readString(`$fields`[3])!!
    )
  }
}
