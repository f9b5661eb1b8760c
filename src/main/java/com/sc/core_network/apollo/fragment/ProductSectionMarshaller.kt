/*
 * Passes a ProductSectionFragment to a p_2 writer, pairing each value with the entry at the same
 * index in ProductSectionFragment.responseFields, so reordering that array shifts every value onto
 * a different field.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductSection
import app.graphql.writers.AccountFragmentWriter
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductSectionMarshaller(val section: ProductSectionFragment) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = ProductSectionFragment.responseFields
        writer.writeString(fields[0], section.title)
        writer.writeString(fields[1], section.subtitle)
        val productSection: ProductSection? = section.section
        // A null section gives null here instead of failing, because rawValue is read through a
        // safe call.
        writer.writeString(fields[2], productSection?.rawValue)
        writer.writeObject(fields[3], if (section.header != null) AccountFragmentWriter(section.header) else null)
        writer.writeList(fields[4], section.options, QuickLinkListWriter)
    }
}
