/*
 * Builds the ServiceRequests section from title and message strings, total and current counts, and
 * a list of Enquiry entries read through ServiceRequestsEnquiriesReader.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments")
internal object ProfileSectionServiceRequestsReader:
    Function1<ResponseReader, GetProfileSectionQuery.ServiceRequests> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.ServiceRequests {
    val `$fields` = GetProfileSectionQuery.ServiceRequests.RESPONSE_FIELDS
    // total is required but current may be null. enquiries may be absent, since ?.map keeps null
    // as null. A present list with a null element throws through it!!.
    return GetProfileSectionQuery.ServiceRequests(
	__typename = reader.readString(`$fields`[0])!!,
	title = reader.readString(`$fields`[1])!!,
	message = reader.readString(`$fields`[2])!!,
	total = reader.readInt(`$fields`[3])!!,
	current = reader.readInt(`$fields`[4]),
	enquiries =
	    reader.readList<GetProfileSectionQuery.Enquiry>(`$fields`[5],
	    ServiceRequestsEnquiriesReader)?.map { it!! }
    )
  }
}
