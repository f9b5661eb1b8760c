/*
 * Serializes an AsCardProduct into a ResponseWriter. Each value is paired with the
 * AsCardProduct.FIELDS entry at the same index. Strings are written directly, while attributes,
 * prices and imageUrls are delegated to their list writer objects.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductSummary as AsCardProduct
import com.apollographql.apollo.api.internal.ResponseWriter

class AsCardProductMarshaller(
    private val cardProduct: AsCardProduct
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(AsCardProduct.FIELDS[0], cardProduct.typename)
    writer.writeString(AsCardProduct.FIELDS[1], cardProduct.id)
    writer.writeString(AsCardProduct.FIELDS[2], cardProduct.name)
    writer.writeString(AsCardProduct.FIELDS[3], cardProduct.brand)
    writer.writeString(AsCardProduct.FIELDS[4], cardProduct.slug)
    writer.writeString(AsCardProduct.FIELDS[5], cardProduct.description)
    writer.writeString(AsCardProduct.FIELDS[6], cardProduct.url)
    writer.writeList(AsCardProduct.FIELDS[7], cardProduct.features, AsCardProductTagWriter)
    // priceRating is a single string, separate from the prices list written at index 10.
    writer.writeString(AsCardProduct.FIELDS[8], cardProduct.rating)
    writer.writeString(AsCardProduct.FIELDS[9], cardProduct.badge)
    writer.writeList(AsCardProduct.FIELDS[10], cardProduct.offers, AsCardProductBenefitWriter)
    writer.writeList(AsCardProduct.FIELDS[11], cardProduct.images, AsCardProductCallToActionWriter)
  }
}
