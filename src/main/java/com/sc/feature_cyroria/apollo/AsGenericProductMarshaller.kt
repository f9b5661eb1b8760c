/*
 * Serializes an AsGenericProduct into a ResponseWriter. Each property is matched to the
 * AsGenericProduct.FIELDS entry at the same index, so changing either side means changing both.
 * String fields use writeString, and attributes, prices and imageUrls each use a dedicated list
 * writer.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductVariant as AsGenericProduct
import com.apollographql.apollo.api.internal.ResponseWriter

class AsGenericProductMarshaller(
    private val genericProduct: AsGenericProduct
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(AsGenericProduct.FIELDS[0], genericProduct.typename)
    writer.writeString(AsGenericProduct.FIELDS[1], genericProduct.id)
    writer.writeString(AsGenericProduct.FIELDS[2], genericProduct.sku)
    writer.writeString(AsGenericProduct.FIELDS[3], genericProduct.color)
    writer.writeString(AsGenericProduct.FIELDS[4], genericProduct.size)
    writer.writeString(AsGenericProduct.FIELDS[5], genericProduct.ean)
    // itemsBought, like maturityRating and rating, is written as a string rather than a number.
    writer.writeString(AsGenericProduct.FIELDS[6], genericProduct.gtin)
    writer.writeList(AsGenericProduct.FIELDS[7], genericProduct.attributes, GenericProductSellerRefsWriter)
    writer.writeString(AsGenericProduct.FIELDS[8], genericProduct.availability)
    writer.writeString(AsGenericProduct.FIELDS[9], genericProduct.stock)
    writer.writeList(AsGenericProduct.FIELDS[10], genericProduct.prices, GenericProductRatingRefsWriter)
    writer.writeList(AsGenericProduct.FIELDS[11], genericProduct.images, GenericProductTagRefsWriter)
  }
}
