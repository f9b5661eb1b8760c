/*
 * Adapts ServiceRequestsEnquiryReader to list entries: each element of the enquiries list is
 * opened as a nested object and built by it.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseReader


@Suppress("RemoveExplicitTypeArguments") internal object ServiceRequestsEnquiriesReader:
    Function1<ResponseReader.ListItemReader, GetProfileSectionQuery.Enquiry> {
  override
      fun invoke(reader: ResponseReader.ListItemReader): GetProfileSectionQuery.Enquiry =
      reader.readObject<GetProfileSectionQuery.Enquiry>(ServiceRequestsEnquiryReader)
}
