/*
 * Builds a ProfileStatus2 entry from status, title and description strings, a ServiceRequestStatus
 * enum value and an isCurrent flag.
 */
package com.sc.feature_profile.apollo

import com.sc.core_network.apollo.type.ServiceRequestStatus
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("RemoveExplicitTypeArguments") internal object ProfileServiceRequestReader:
    Function1<ResponseReader, GetProfileSectionQuery.ProfileStatus2> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.ProfileStatus2 {
    val `$fields` = GetProfileSectionQuery.ProfileStatus2.RESPONSE_FIELDS
    // Only __typename is required. Every other field keeps the null the reader returns.
    return GetProfileSectionQuery.ProfileStatus2(
	__typename = reader.readString(`$fields`[0])!!,
	status = reader.readString(`$fields`[1]),
	title = reader.readString(`$fields`[2]),
	description = reader.readString(`$fields`[3]),
	// Unrecognised raw values map to UNKNOWN__
	serviceRequestStatus = reader.readString(`$fields`[4])?.let { rawValue ->
	  ServiceRequestStatus.values().find {
	    // find scans values() in declaration order and keeps the first constant whose rawValue
	    // equals the string. A null string skips the lookup entirely, so serviceRequestStatus
	    // stays null instead of becoming UNKNOWN__.
	    it.rawValue == rawValue } ?: ServiceRequestStatus.UNKNOWN__
	},
	isCurrent = reader.readBoolean(`$fields`[5])
    )
  }
}
