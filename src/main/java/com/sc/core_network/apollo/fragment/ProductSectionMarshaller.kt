/*
 * Passes a ProductSectionFragment to a p_2 writer, pairing each value with the entry at the same
 * index in ProductSectionFragment.responseFields, so reordering that array shifts every value onto
 * a different field.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductSection
import apollo.reader.k_2
import apollo.reader.p_2
import app.graphql.writers.AccountFragmentWriter

class ProductSectionMarshaller(val section: ProductSectionFragment) : k_2 {
    override fun a(writer: p_2) {
        val fields = ProductSectionFragment.responseFields
        writer.a(fields[0], section.title)
        writer.a(fields[1], section.subtitle)
        val productSection: ProductSection? = section.section
        // A null section gives null here instead of failing, because rawValue is read through a
        // safe call.
        writer.a(fields[2], productSection?.rawValue)
        writer.c(fields[3], if (section.header != null) AccountFragmentWriter(section.header) else null)
        writer.g(fields[4], section.options, OptionWriter)
    }
}
