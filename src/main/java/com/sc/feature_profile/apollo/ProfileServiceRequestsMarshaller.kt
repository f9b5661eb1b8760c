package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class ProfileServiceRequestsMarshaller(
    private val profileServiceRequests: GetProfileSectionQuery.ProfileServiceRequests
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val PROFILE_SERVICE_REQUESTS_FIELDS = GetProfileSectionQuery.ProfileServiceRequests.RESPONSE_FIELDS
        writer.writeString(PROFILE_SERVICE_REQUESTS_FIELDS[0], profileServiceRequests.__typename)
        writer.writeString(PROFILE_SERVICE_REQUESTS_FIELDS[1], profileServiceRequests.title)
        // score goes through b rather than a, the same call ServiceRequestsMarshaller uses for its
        // counts.
        writer.writeInt(PROFILE_SERVICE_REQUESTS_FIELDS[2], profileServiceRequests.rating)
        writer.writeList(PROFILE_SERVICE_REQUESTS_FIELDS[3], profileServiceRequests.serviceRequests) { _, _ ->
        }
    }
}
