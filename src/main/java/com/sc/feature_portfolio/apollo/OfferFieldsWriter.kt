/*
 * Writes a nullable list of OfferField items: a null list writes nothing, and otherwise each
 * element gets exactly one writer.b call, in list order.
 */
package com.sc.feature_portfolio.apollo

import marshaller.OfferFieldMarshaller
import apollo.reader.k_2
import apollo.reader.p_2

object OfferFieldsWriter : (List<GetPreLoginBannerOffersQuery.OfferField?>?, p_2.a_2) -> Unit
    {
  override fun invoke(items: List<GetPreLoginBannerOffersQuery.OfferField?>?,
      writer: p_2.a_2) {
    items?.forEach { item: GetPreLoginBannerOffersQuery.OfferField? ->
      val fieldMarshaller = if (item != null) {
        k_2.a
        // Non-null items go into an OfferFieldMarshaller, while null items pass null to b.
        OfferFieldMarshaller(item)
      } else {
        null
      }
      writer.b(fieldMarshaller)
    }
  }
}
