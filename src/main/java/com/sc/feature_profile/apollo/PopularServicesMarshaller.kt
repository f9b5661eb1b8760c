package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class PopularServicesMarshaller(private val popularServices: GetProfileSectionQuery.PopularServices) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val POPULAR_SERVICES_FIELDS = GetProfileSectionQuery.PopularServices.RESPONSE_FIELDS
        writer.writeString(POPULAR_SERVICES_FIELDS[0], this.popularServices.__typename)
        writer.writeString(POPULAR_SERVICES_FIELDS[1], this.popularServices.title)
        writer.writeString(POPULAR_SERVICES_FIELDS[2], this.popularServices.moreServices)
        // Both lists, services and highlights, go through g at indices 3 and 4. Those indices must
        // stay aligned with the fields array.
        writer.writeList(POPULAR_SERVICES_FIELDS[3], this.popularServices.subCategories) { _, _ ->
        }
        writer.writeList(POPULAR_SERVICES_FIELDS[4], this.popularServices.categories) { _, _ ->
        }
    }
}
