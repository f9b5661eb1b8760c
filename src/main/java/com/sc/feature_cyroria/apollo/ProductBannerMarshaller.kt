/*
 * Serializes an AsProductBanner into a ResponseWriter in AsProductBanner.FIELDS index order. The
 * nested category is written as an object, and children are written as a list.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductCategory as AsProductBanner
import cyroria.ProductOptionWriter
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductBannerMarshaller(
    private val productBanner: AsProductBanner
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(AsProductBanner.FIELDS[0], productBanner.typename)
    writer.writeString(AsProductBanner.FIELDS[1], productBanner.id)
    writer.writeString(AsProductBanner.FIELDS[2], productBanner.name)
    writer.writeString(AsProductBanner.FIELDS[3], productBanner.slug)
    // A null productCategory passes null to writeObject, so no ProductOptionWriter is built.
    writer.writeObject(AsProductBanner.FIELDS[4], productBanner.parent?.let { ProductOptionWriter(it) })
    writer.writeList(AsProductBanner.FIELDS[5], productBanner.children, ProductSpecListWriter)
  }
}
