/*
 * Follows the OfferFieldsWriter pattern for Offer lists: a null list writes nothing, and each
 * element yields one b call with an OfferMarshaller or null.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


object OffersWriter : (List<GetPreLoginBannerOffersQuery.Offer?>?, ResponseWriter.ListItemWriter) -> Unit {
  override fun invoke(items: List<GetPreLoginBannerOffersQuery.Offer?>?, writer: ResponseWriter.ListItemWriter) {
    items?.forEach { item: GetPreLoginBannerOffersQuery.Offer? ->
      val offerMarshaller = if (item != null) {
        ResponseFieldMarshaller.a
        OfferMarshaller(item)
      } else {
        null
      }
      writer.writeObject(offerMarshaller)
    }
  }
}
