/*
 * Serializes a Category into a ResponseWriter, pairing each property with the Category.FIELDS
 * entry at the same index. Four list-valued properties (children, prices, customData, attributes)
 * are each delegated to their own writer object.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import apollo.reader.ResponseWriter
import com.sc.feature_cyroria.apollo.GetProductCatalogueQuery.Category

class CategoryMarshaller(
    private val category: Category
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(Category.FIELDS[0], category.__typename)
    writer.writeString(Category.FIELDS[1], category.id)
    writer.writeString(Category.FIELDS[2], category.dummy)
    writer.writeString(Category.FIELDS[3], category.name)
    writer.writeString(Category.FIELDS[4], category.slug)
    // Nested child categories are handed to CategoryChildrenWriter rather than written inline.
    writer.writeList(Category.FIELDS[5], category.children, CategoryChildrenWriter)
    writer.writeString(Category.FIELDS[6], category.image)
    writer.writeList(Category.FIELDS[7], category.prices, CategoryPricesWriter)
    writer.writeList(Category.FIELDS[8], category.customData, CategoryCustomDataWriter)
    writer.writeList(Category.FIELDS[9], category.attributes, CategoryAttributesWriter)
  }
}
