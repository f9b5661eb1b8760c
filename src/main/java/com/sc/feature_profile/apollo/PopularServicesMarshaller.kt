package com.sc.feature_profile.apollo

import apollo.reader.k_2
import apollo.reader.p_2

class PopularServicesMarshaller(private val popularServices: GetProfileSectionQuery.PopularServices) : k_2 {
    override fun a(writer: p_2) {
        val POPULAR_SERVICES_FIELDS = GetProfileSectionQuery.PopularServices.fields
        writer.a(POPULAR_SERVICES_FIELDS[0], this.popularServices.typename)
        writer.a(POPULAR_SERVICES_FIELDS[1], this.popularServices.id)
        writer.a(POPULAR_SERVICES_FIELDS[2], this.popularServices.title)
        // Both lists, services and highlights, go through g at indices 3 and 4. Those indices must
        // stay aligned with the fields array.
        writer.g(POPULAR_SERVICES_FIELDS[3], this.popularServices.services) { _, _ ->
        }
        writer.g(POPULAR_SERVICES_FIELDS[4], this.popularServices.highlights) { _, _ ->
        }
    }
}
