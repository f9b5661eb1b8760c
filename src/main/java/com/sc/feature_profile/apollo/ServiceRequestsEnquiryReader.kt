/*
 * Builds one Enquiry from slot date and time strings, identifiers, a reschedule flag, an optional
 * statusTitle and a nested ProgressOverview read through EnquiryProgressOverviewReader.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("RemoveExplicitTypeArguments") internal object ServiceRequestsEnquiryReader:
    Function1<ResponseReader, GetProfileSectionQuery.Enquiry> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.Enquiry {
    val `$fields` = GetProfileSectionQuery.Enquiry.RESPONSE_FIELDS
    // slotStartDate is read as a custom scalar, so its field must be a
    // ResponseField.CustomTypeField, or the cast throws ClassCastException. Every field except
    // statusTitle is required, including reschedule and progressOverview. A missing progress
    // overview therefore aborts the enquiry with NullPointerException.
    return GetProfileSectionQuery.Enquiry(
		__typename = reader.readString(`$fields`[0])!!,
		slotStartDate = reader.readCustomType<String>(`$fields`[1]
					as ResponseField.CustomTypeField)!!,
		identifier = reader.readString(`$fields`[2])!!,
		slotTime = reader.readString(`$fields`[3])!!,
		slotTimeEnd = reader.readString(`$fields`[4])!!,
		serviceSubCategory = reader.readString(`$fields`[5])!!,
		reschedule = reader.readBoolean(`$fields`[6])!!,
		statusTitle = reader.readString(`$fields`[7]),
		progressOverview = reader.readObject<GetProfileSectionQuery.ProgressOverview>(`$fields`[8],
	    EnquiryProgressOverviewReader)!!
    )
  }
}
