/*
 * Writes an AsAccountProduct into a ResponseWriter field by field. Each value is paired with the
 * AsAccountProduct.FIELDS entry at the same index, so indexes and properties must stay aligned.
 * Scalar values go through writeString, and list values go to their own writer objects. The nested
 * price object is wrapped in ProductRatingRefWriter.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import apollo.reader.ResponseWriter
import com.sc.feature_cyroria.apollo.GetProductCatalogueQuery.AsAccountProduct
import cyroria.ProductRatingRefWriter

class AsAccountProductMarshaller(
    private val accountProduct: AsAccountProduct
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(AsAccountProduct.FIELDS[0], accountProduct.__typename)
    writer.writeString(AsAccountProduct.FIELDS[1], accountProduct.id)
    writer.writeString(AsAccountProduct.FIELDS[2], accountProduct.name)
    writer.writeString(AsAccountProduct.FIELDS[3], accountProduct.title)
    writer.writeString(AsAccountProduct.FIELDS[4], accountProduct.type)
    writer.writeString(AsAccountProduct.FIELDS[5], accountProduct.brand)
    writer.writeString(AsAccountProduct.FIELDS[6], accountProduct.searchTerm)
    writer.writeList(AsAccountProduct.FIELDS[7], accountProduct.attributes, AsAccountProductAttributesWriter)
    writer.writeString(AsAccountProduct.FIELDS[8], accountProduct.availability)
    writer.writeString(AsAccountProduct.FIELDS[9], accountProduct.url)
    // When price is null, writeObject receives null instead of a marshaller, and no
    // ProductRatingRefWriter is created.
    writer.writeObject(AsAccountProduct.FIELDS[10], accountProduct.price?.let { ProductRatingRefWriter(it) })
    writer.writeList(AsAccountProduct.FIELDS[11], accountProduct.imageUrls, AsAccountProductImageUrlsWriter)
  }
}
