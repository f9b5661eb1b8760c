package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import apollo.reader.ResponseWriter
import com.sc.feature_cyroria.apollo.GetProductCatalogueQuery.AsLoanProduct

/**
 * Serializes an AsLoanProduct into a ResponseWriter, pairing each property with the
 * AsLoanProduct.FIELDS entry at the same index. Seller, shipping and price details are written as
 * strings. Promotions, tags and imageUrls go through their own list writers.
 */
class AsLoanProductMarshaller(
    private val loanProduct: AsLoanProduct
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(AsLoanProduct.FIELDS[0], loanProduct.__typename)
    writer.writeString(AsLoanProduct.FIELDS[1], loanProduct.id)
    writer.writeString(AsLoanProduct.FIELDS[2], loanProduct.sellerName)
    writer.writeString(AsLoanProduct.FIELDS[3], loanProduct.sellerID)
    writer.writeString(AsLoanProduct.FIELDS[4], loanProduct.sellerRating)
    writer.writeString(AsLoanProduct.FIELDS[5], loanProduct.shippingInfo)
    writer.writeString(AsLoanProduct.FIELDS[6], loanProduct.deliveryTime)
    writer.writeList(AsLoanProduct.FIELDS[7], loanProduct.promotions, AsLoanProductPromotionsWriter)
    // The amount and the currency are written as two separate strings and are never parsed or
    // combined.
    writer.writeString(AsLoanProduct.FIELDS[8], loanProduct.price)
    writer.writeString(AsLoanProduct.FIELDS[9], loanProduct.currency)
    writer.writeList(AsLoanProduct.FIELDS[10], loanProduct.tags, AsLoanProductTagsWriter)
    writer.writeList(AsLoanProduct.FIELDS[11], loanProduct.imageUrls, AsLoanProductImageUrlsWriter)
  }
}
