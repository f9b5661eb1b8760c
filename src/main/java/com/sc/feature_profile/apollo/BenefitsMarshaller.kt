/*
 * Writes a GetProfileSectionQuery.Benefits value to a p_2 writer, pairing each entry of
 * Benefits.fields with the property at the same index.
 */
package com.sc.feature_profile.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class BenefitsMarshaller(private val benefits: GetProfileSectionQuery.Benefits) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val BENEFITS_FIELDS = GetProfileSectionQuery.Benefits.RESPONSE_FIELDS
        writer.writeString(BENEFITS_FIELDS[0], this.benefits.__typename)
        writer.writeString(BENEFITS_FIELDS[1], this.benefits.title)
        writer.writeString(BENEFITS_FIELDS[2], this.benefits.serviceProvider)
        writer.writeList(BENEFITS_FIELDS[3], this.benefits.items) { _, _ ->
        }
    }
}
