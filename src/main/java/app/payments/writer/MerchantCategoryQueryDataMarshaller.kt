/*
 * Passes a Choice's choiceId with FIELDS[0], then its commonChoice wrapped in
 * MerchantCategoryDataMarshaller, or null when there is no commonChoice.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.GetMerchantCategoryQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

public class MerchantCategoryQueryDataMarshaller(private val `data`: GetMerchantCategoryQuery.Choice) :
    ResponseFieldMarshaller {
  public override fun marshal(writer: ResponseWriter) {
    writer.writeString(GetMerchantCategoryQuery.Choice.FIELDS[0], data.choiceId)
    writer.writeFragment(data.commonChoice?.let { MerchantCategoryDataMarshaller(it) })
  }
}
