/*
 * Writes choices in list order, each wrapped in a MerchantListQueryDataMarshaller; a null list writes nothing.
 */
package com.sc.feature_payments.apollo

import app.payments.writer.MerchantListQueryDataMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

internal object ChoicesWriter : Function2<List<GetMerchantListQuery.Choice>?, ResponseWriter.ListItemWriter, Unit> {
  public override fun invoke(choices: List<GetMerchantListQuery.Choice>?, itemWriter: ResponseWriter.ListItemWriter) {
    choices?.forEach {
      itemWriter.writeObject(MerchantListQueryDataMarshaller(it))
    }
  }
}
