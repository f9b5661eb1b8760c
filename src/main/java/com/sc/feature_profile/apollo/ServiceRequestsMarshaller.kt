package com.sc.feature_profile.apollo

import apollo.reader.k_2
import apollo.reader.p_2

class ServiceRequestsMarshaller(private val serviceRequests: GetProfileSectionQuery.ServiceRequests) : k_2 {
    override fun a(writer: p_2) {
        val SERVICE_REQUESTS_FIELDS = GetProfileSectionQuery.ServiceRequests.fields
        writer.a(SERVICE_REQUESTS_FIELDS[0], serviceRequests.typename)
        writer.a(SERVICE_REQUESTS_FIELDS[1], serviceRequests.id)
        writer.a(SERVICE_REQUESTS_FIELDS[2], serviceRequests.title)
        // count and pending go through b, while the textual properties go through a. Each call's
        // index must match the property's slot in fields.
        writer.b(SERVICE_REQUESTS_FIELDS[3], serviceRequests.count)
        writer.b(SERVICE_REQUESTS_FIELDS[4], serviceRequests.pending)
        writer.g(SERVICE_REQUESTS_FIELDS[5], serviceRequests.items) { _, _ ->
        }
    }
}
