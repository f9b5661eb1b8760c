/*
 * Serializes a Category into a ResponseWriter, pairing each property with the Category.FIELDS
 * entry at the same index. Four list-valued properties (children, prices, customData, attributes)
 * are each delegated to their own writer object.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductSearchResult as Category
import com.apollographql.apollo.api.internal.ResponseWriter

class CategoryMarshaller(
    private val category: Category
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(Category.FIELDS[0], category.typename)
    writer.writeString(Category.FIELDS[1], category.id)
    writer.writeString(Category.FIELDS[2], category.name)
    writer.writeString(Category.FIELDS[3], category.slug)
    writer.writeString(Category.FIELDS[4], category.description)
    // Nested child categories are handed to CategoryChildrenWriter rather than written inline.
    writer.writeList(Category.FIELDS[5], category.categories, ProductCategoryLinksWriter)
    writer.writeString(Category.FIELDS[6], category.imageUrl)
    writer.writeList(Category.FIELDS[7], category.prices, ProductPriceInfosWriter)
    writer.writeList(Category.FIELDS[8], category.records, ProductRecordsWriter)
    writer.writeList(Category.FIELDS[9], category.features, ProductCategoriesRefsWriter)
  }
}
