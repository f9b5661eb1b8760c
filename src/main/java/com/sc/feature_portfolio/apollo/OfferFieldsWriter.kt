/*
 * Writes a nullable list of OfferField items: a null list writes nothing, and otherwise each
 * element gets exactly one writer.b call, in list order.
 */
package com.sc.feature_portfolio.apollo

import marshaller.OfferFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

object OfferFieldsWriter : (List<GetPreLoginBannerOffersQuery.OfferField?>?, ResponseWriter.ListItemWriter) -> Unit
    {
  override fun invoke(items: List<GetPreLoginBannerOffersQuery.OfferField?>?,
      writer: ResponseWriter.ListItemWriter) {
    items?.forEach { item: GetPreLoginBannerOffersQuery.OfferField? ->
      val fieldMarshaller = if (item != null) {
        ResponseFieldMarshaller.a
        // Non-null items go into an OfferFieldMarshaller, while null items pass null to b.
        OfferFieldMarshaller(item)
      } else {
        null
      }
      writer.writeObject(fieldMarshaller)
    }
  }
}
