/*
 * Writes an AsAccountProduct into a ResponseWriter field by field. Each value is paired with the
 * AsAccountProduct.FIELDS entry at the same index, so indexes and properties must stay aligned.
 * Scalar values go through writeString, and list values go to their own writer objects. The nested
 * price object is wrapped in ProductRatingRefWriter.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductListing as AsAccountProduct
import cyroria.ProductRatingRefWriter
import com.apollographql.apollo.api.internal.ResponseWriter

class AsAccountProductMarshaller(
    private val accountProduct: AsAccountProduct
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(AsAccountProduct.FIELDS[0], accountProduct.typename)
    writer.writeString(AsAccountProduct.FIELDS[1], accountProduct.productId)
    writer.writeString(AsAccountProduct.FIELDS[2], accountProduct.title)
    writer.writeString(AsAccountProduct.FIELDS[3], accountProduct.subtitle)
    writer.writeString(AsAccountProduct.FIELDS[4], accountProduct.description)
    writer.writeString(AsAccountProduct.FIELDS[5], accountProduct.brand)
    writer.writeString(AsAccountProduct.FIELDS[6], accountProduct.sku)
    writer.writeList(AsAccountProduct.FIELDS[7], accountProduct.categories, AsAccountProductTagWriter)
    writer.writeString(AsAccountProduct.FIELDS[8], accountProduct.url)
    writer.writeString(AsAccountProduct.FIELDS[9], accountProduct.imageUrl)
    // When price is null, writeObject receives null instead of a marshaller, and no
    // ProductRatingRefWriter is created.
    writer.writeObject(AsAccountProduct.FIELDS[10], accountProduct.price?.let { ProductRatingRefWriter(it) })
    writer.writeList(AsAccountProduct.FIELDS[11], accountProduct.variants, AsAccountProductCallToActionWriter)
  }
}
