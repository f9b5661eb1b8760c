/*
 * Writes a GetProfileSectionQuery.Benefits value to a p_2 writer, pairing each entry of
 * Benefits.fields with the property at the same index.
 */
package com.sc.feature_profile.apollo

import apollo.reader.k_2
import apollo.reader.p_2

class BenefitsMarshaller(private val benefits: GetProfileSectionQuery.Benefits) : k_2 {
    override fun a(writer: p_2) {
        val BENEFITS_FIELDS = GetProfileSectionQuery.Benefits.fields
        writer.a(BENEFITS_FIELDS[0], this.benefits.typename)
        writer.a(BENEFITS_FIELDS[1], this.benefits.id)
        writer.a(BENEFITS_FIELDS[2], this.benefits.label)
        writer.g(BENEFITS_FIELDS[3], this.benefits.items) { _, _ ->
        }
    }
}
