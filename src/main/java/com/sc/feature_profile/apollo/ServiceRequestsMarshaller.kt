package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class ServiceRequestsMarshaller(private val serviceRequests: GetProfileSectionQuery.ServiceRequests) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val SERVICE_REQUESTS_FIELDS = GetProfileSectionQuery.ServiceRequests.RESPONSE_FIELDS
        writer.writeString(SERVICE_REQUESTS_FIELDS[0], serviceRequests.__typename)
        writer.writeString(SERVICE_REQUESTS_FIELDS[1], serviceRequests.title)
        writer.writeString(SERVICE_REQUESTS_FIELDS[2], serviceRequests.message)
        // count and pending go through b, while the textual properties go through a. Each call's
        // index must match the property's slot in fields.
        writer.writeInt(SERVICE_REQUESTS_FIELDS[3], serviceRequests.total)
        writer.writeInt(SERVICE_REQUESTS_FIELDS[4], serviceRequests.current)
        writer.writeList(SERVICE_REQUESTS_FIELDS[5], serviceRequests.enquiries) { _, _ ->
        }
    }
}
