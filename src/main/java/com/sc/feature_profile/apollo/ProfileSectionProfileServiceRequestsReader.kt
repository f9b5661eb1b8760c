/*
 * Builds the ProfileServiceRequests section from a title, an integer rating and a list of
 * ProfileStatus2 entries read through ProfileServiceRequestsListReader.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments")
internal object ProfileSectionProfileServiceRequestsReader:
    Function1<ResponseReader, GetProfileSectionQuery.ProfileServiceRequests> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.ProfileServiceRequests {
    val `$fields` = GetProfileSectionQuery.ProfileServiceRequests.RESPONSE_FIELDS
    // __typename, title and rating are required, and a null throws NullPointerException. The
    // serviceRequests list is kept exactly as readList returns it, with no null check on the list
    // or its entries.
    return GetProfileSectionQuery.ProfileServiceRequests(
	__typename = reader.readString(`$fields`[0])!!,
	title = reader.readString(`$fields`[1])!!,
	rating = reader.readInt(`$fields`[2])!!,
	serviceRequests =
	    reader.readList<GetProfileSectionQuery.ProfileStatus2>(`$fields`[3],
	    ProfileServiceRequestsListReader)
    )
  }
}
