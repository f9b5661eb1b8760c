/*
 * Follows the OfferFieldsWriter pattern for Offer lists: a null list writes nothing, and each
 * element yields one b call with an OfferMarshaller or null.
 */
package com.sc.feature_portfolio.apollo

import apollo.reader.k_2
import apollo.reader.p_2

object OffersWriter : (List<GetPreLoginBannerOffersQuery.Offer?>?, p_2.a_2) -> Unit {
  override fun invoke(items: List<GetPreLoginBannerOffersQuery.Offer?>?, writer: p_2.a_2) {
    items?.forEach { item: GetPreLoginBannerOffersQuery.Offer? ->
      val offerMarshaller = if (item != null) {
        k_2.a
        OfferMarshaller(item)
      } else {
        null
      }
      writer.b(offerMarshaller)
    }
  }
}
