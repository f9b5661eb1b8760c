/*
 * Passes the id, title, slug and feature list of a ProductFeatureCategories value to a p_2 writer,
 * in the order of ProductFeatureCategories.fields.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class ProductFeatureCategoriesMarshaller(val categories: ProductFeatureCategories) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val responseFields = ProductFeatureCategories.fields
        writer.writeString(responseFields[0], categories.id)
        writer.writeString(responseFields[1], categories.title)
        writer.writeString(responseFields[2], categories.slug)
        // The features list is passed together with Feature2ListWriter through writer.g.
        writer.writeList(responseFields[3], categories.features, Feature2ListWriter)
    }
}
