/*
 * Serializes a Product1 into a ResponseWriter. Its shared fields are written first, in
 * Product1.FIELDS order, followed by any type-specific fragments it carries. A fragment marshaller
 * is created only for a non-null asXxx property, so a product that matches no variant writes just
 * its common fields.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductRecord as Product1
import com.apollographql.apollo.api.internal.ResponseWriter

class Product1Marshaller(
    private val product1: Product1
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(Product1.FIELDS[0], product1.typename)
    writer.writeString(Product1.FIELDS[1], product1.id)
    writer.writeString(Product1.FIELDS[2], product1.name)
    writer.writeString(Product1.FIELDS[3], product1.brand)
    writer.writeString(Product1.FIELDS[4], product1.sku)
    writer.writeString(Product1.FIELDS[5], product1.ean)
    writer.writeString(Product1.FIELDS[6], product1.gtin)
    writer.writeList(Product1.FIELDS[7], product1.attributes, ProductAttributeRefListWriter)
    writer.writeString(Product1.FIELDS[8], product1.url)
    writer.writeString(Product1.FIELDS[9], product1.imageUrl)
    // Inline fragments, one per concrete product type
    writer.writeFragment(product1.listing?.let { AsAccountProductMarshaller(it) })
    // All four writeFragment calls always run. Absent variants pass null, and every non-null
    // variant is written, not just the first.
    writer.writeFragment(product1.summary?.let { AsCardProductMarshaller(it) })
    writer.writeFragment(product1.offer?.let { AsLoanProductMarshaller(it) })
    writer.writeFragment(product1.variant?.let { AsGenericProductMarshaller(it) })
  }
}
