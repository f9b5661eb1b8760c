/*
 * Builds the ProfileEmailInfo used for the inviteFriends section from five strings read in
 * RESPONSE_FIELDS order.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments") internal object ProfileSectionInviteFriendsReader:
    Function1<ResponseReader, GetProfileSectionQuery.ProfileEmailInfo> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.ProfileEmailInfo {
    val `$fields` = GetProfileSectionQuery.ProfileEmailInfo.RESPONSE_FIELDS
    // Every field is required, so a null for any of them throws NullPointerException. The
    // inviteFriends object as a whole stays optional in DataProfileSectionReader.
    return GetProfileSectionQuery.ProfileEmailInfo(
	__typename = reader.readString(`$fields`[0])!!,
	title = reader.readString(`$fields`[1])!!,
	description = reader.readString(`$fields`[2])!!,
	profileMemberTitle = reader.readString(`$fields`[3])!!,
	profileImageUrl = reader.readString(`$fields`[4])!!
    )
  }
}
