/*
 * Builds the FxMembershipItem used for the about section from three strings read by position:
 * __typename, iconUrl and text.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments") internal object ProfileSectionAboutReader:
    Function1<ResponseReader, GetProfileSectionQuery.FxMembershipItem> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.FxMembershipItem {
    val `$fields` = GetProfileSectionQuery.FxMembershipItem.RESPONSE_FIELDS
    // A null for any of the three strings throws NullPointerException. DataProfileSectionReader
    // still treats the about object itself as optional.
    return GetProfileSectionQuery.FxMembershipItem(
	__typename = reader.readString(`$fields`[0])!!,
	iconUrl = reader.readString(`$fields`[1])!!,
	text = reader.readString(`$fields`[2])!!
    )
  }
}
