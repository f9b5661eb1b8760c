/*
 * Builds the top-level ProfileSection by reading its eleven fields in RESPONSE_FIELDS order. Each
 * nested object or list goes to its own reader object, and those readers call further readers. One
 * call here therefore walks the whole profile section tree, and any required field missing
 * anywhere in it aborts the whole read. The index used for each field must match its position in
 * RESPONSE_FIELDS.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments") internal object DataProfileSectionReader:
    Function1<ResponseReader, GetProfileSectionQuery.ProfileSection> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.ProfileSection {
    val `$fields` = GetProfileSectionQuery.ProfileSection.RESPONSE_FIELDS
    // Only __typename, profile and services are required, and a null for any of them throws
    // NullPointerException. The other sections stay null when absent. For services the outer !!
    // rejects a missing list, and map { it!! } throws on the first null element, which yields a
    // list with no nulls.
    return GetProfileSectionQuery.ProfileSection(
	__typename = reader.readString(`$fields`[0])!!,
	profile = reader.readObject<GetProfileSectionQuery.Profile>(`$fields`[1],
	    ProfileSectionProfileReader)!!,
	benefits = reader.readObject<GetProfileSectionQuery.Benefits>(`$fields`[2],
	    ProfileSectionBenefitsReader),
	popularServices = reader.readObject<GetProfileSectionQuery.PopularServices>(`$fields`[3],
	    ProfileSectionPopularServicesReader),
	profileServiceRequests = reader.readObject<GetProfileSectionQuery.ProfileServiceRequests>(`$fields`[4],
	    ProfileSectionProfileServiceRequestsReader),
	serviceRequests = reader.readObject<GetProfileSectionQuery.ServiceRequests>(`$fields`[5],
	    ProfileSectionServiceRequestsReader),
	services = reader.readList<GetProfileSectionQuery.Service>(`$fields`[6],
	    ProfileSectionServicesReader)!!.map { it!! },
	inviteFriends = reader.readObject<GetProfileSectionQuery.ProfileEmailInfo>(`$fields`[7],
	    ProfileSectionInviteFriendsReader),
	locateBranch = reader.readObject<GetProfileSectionQuery.ProfileLinks>(`$fields`[8],
	    ProfileSectionLocateBranchReader),
	getCash = reader.readObject<GetProfileSectionQuery.ProfileAddressInfo>(`$fields`[9],
	    ProfileSectionGetCashReader),
	about = reader.readObject<GetProfileSectionQuery.FxMembershipItem>(`$fields`[10], ProfileSectionAboutReader)
    )
  }
}
