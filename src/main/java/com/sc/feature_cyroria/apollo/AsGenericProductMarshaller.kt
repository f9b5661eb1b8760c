/*
 * Serializes an AsGenericProduct into a ResponseWriter. Each property is matched to the
 * AsGenericProduct.FIELDS entry at the same index, so changing either side means changing both.
 * String fields use writeString, and attributes, prices and imageUrls each use a dedicated list
 * writer.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import apollo.reader.ResponseWriter
import com.sc.feature_cyroria.apollo.GetProductCatalogueQuery.AsGenericProduct

class AsGenericProductMarshaller(
    private val genericProduct: AsGenericProduct
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(AsGenericProduct.FIELDS[0], genericProduct.__typename)
    writer.writeString(AsGenericProduct.FIELDS[1], genericProduct.id)
    writer.writeString(AsGenericProduct.FIELDS[2], genericProduct.title)
    writer.writeString(AsGenericProduct.FIELDS[3], genericProduct.description)
    writer.writeString(AsGenericProduct.FIELDS[4], genericProduct.type)
    writer.writeString(AsGenericProduct.FIELDS[5], genericProduct.ean)
    // itemsBought, like maturityRating and rating, is written as a string rather than a number.
    writer.writeString(AsGenericProduct.FIELDS[6], genericProduct.itemsBought)
    writer.writeList(AsGenericProduct.FIELDS[7], genericProduct.attributes, AsGenericProductAttributesWriter)
    writer.writeString(AsGenericProduct.FIELDS[8], genericProduct.maturityRating)
    writer.writeString(AsGenericProduct.FIELDS[9], genericProduct.rating)
    writer.writeList(AsGenericProduct.FIELDS[10], genericProduct.prices, AsGenericProductPricesWriter)
    writer.writeList(AsGenericProduct.FIELDS[11], genericProduct.imageUrls, AsGenericProductImageUrlsWriter)
  }
}
