/*
 * Writes a nullable list of OfferField items: a null list writes nothing, and otherwise each
 * element gets exactly one writer.b call, in list order.
 */
package com.sc.feature_portfolio.apollo

import app.apollo.marshal.AllocationMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

object OfferFieldsWriter : (List<GetPreLoginBannerOffersQuery.Tag?>?, ResponseWriter.ListItemWriter) -> Unit
    {
  override fun invoke(items: List<GetPreLoginBannerOffersQuery.Tag?>?,
      writer: ResponseWriter.ListItemWriter) {
    items?.forEach { item: GetPreLoginBannerOffersQuery.Tag? ->
      val fieldMarshaller = if (item != null) {
        ResponseFieldMarshaller.Companion
        // Non-null items go into an OfferFieldMarshaller, while null items pass null to b.
        AllocationMarshaller(item)
      } else {
        null
      }
      writer.writeObject(fieldMarshaller)
    }
  }
}
