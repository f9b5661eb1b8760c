package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.feature_cyroria.apollo.CyroRiaQuery.ProductOffer as AsLoanProduct
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Serializes an AsLoanProduct into a ResponseWriter, pairing each property with the
 * AsLoanProduct.FIELDS entry at the same index. Seller, shipping and price details are written as
 * strings. Promotions, tags and imageUrls go through their own list writers.
 */
class AsLoanProductMarshaller(
    private val loanProduct: AsLoanProduct
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(AsLoanProduct.FIELDS[0], loanProduct.typename)
    writer.writeString(AsLoanProduct.FIELDS[1], loanProduct.id)
    writer.writeString(AsLoanProduct.FIELDS[2], loanProduct.sellerName)
    writer.writeString(AsLoanProduct.FIELDS[3], loanProduct.sellerId)
    writer.writeString(AsLoanProduct.FIELDS[4], loanProduct.condition)
    writer.writeString(AsLoanProduct.FIELDS[5], loanProduct.shippingInfo)
    writer.writeString(AsLoanProduct.FIELDS[6], loanProduct.deliveryDate)
    writer.writeList(AsLoanProduct.FIELDS[7], loanProduct.promotions, LoanProductShippingRefsWriter)
    // The amount and the currency are written as two separate strings and are never parsed or
    // combined.
    writer.writeString(AsLoanProduct.FIELDS[8], loanProduct.price)
    writer.writeString(AsLoanProduct.FIELDS[9], loanProduct.currency)
    writer.writeList(AsLoanProduct.FIELDS[10], loanProduct.labels, LoanProductMediaListWriter)
    writer.writeList(AsLoanProduct.FIELDS[11], loanProduct.tags, LoanProductPromoListWriter)
  }
}
