package com.sc.feature_profile.apollo

import apollo.reader.k_2
import apollo.reader.p_2

class ProfileServiceRequestsMarshaller(
    private val profileServiceRequests: GetProfileSectionQuery.ProfileServiceRequests
) : k_2 {
    override fun a(writer: p_2) {
        val PROFILE_SERVICE_REQUESTS_FIELDS = GetProfileSectionQuery.ProfileServiceRequests.fields
        writer.a(PROFILE_SERVICE_REQUESTS_FIELDS[0], profileServiceRequests.typename)
        writer.a(PROFILE_SERVICE_REQUESTS_FIELDS[1], profileServiceRequests.label)
        // score goes through b rather than a, the same call ServiceRequestsMarshaller uses for its
        // counts.
        writer.b(PROFILE_SERVICE_REQUESTS_FIELDS[2], profileServiceRequests.score)
        writer.g(PROFILE_SERVICE_REQUESTS_FIELDS[3], profileServiceRequests.items) { _, _ ->
        }
    }
}
