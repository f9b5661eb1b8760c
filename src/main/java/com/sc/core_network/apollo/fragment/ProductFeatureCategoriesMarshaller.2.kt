/*
 * Passes the id, title, slug and feature list of a ProductFeatureCategories value to a p_2 writer,
 * in the order of ProductFeatureCategories.fields.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.k_2
import apollo.reader.p_2

class ProductFeatureCategoriesMarshaller(val categories: ProductFeatureCategories) :
    k_2 {
    override fun a(writer: p_2) {
        val e = ProductFeatureCategories.fields
        writer.a(e[0], categories.id)
        writer.a(e[1], categories.title)
        writer.a(e[2], categories.slug)
        // The features list is passed together with FeatureWriter through writer.g.
        writer.g(e[3], categories.features, FeatureWriter)
    }
}
