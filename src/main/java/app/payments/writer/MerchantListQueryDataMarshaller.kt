/*
 * Passes a Choice's type name with FIELDS[0], then its common choice wrapped in
 * MerchantListDataMarshaller, or null when there is none.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.GetMerchantListQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

public class MerchantListQueryDataMarshaller(private val `data`: GetMerchantListQuery.Choice) :
    ResponseFieldMarshaller {
  public override fun marshal(writer: ResponseWriter) {
    writer.writeString(GetMerchantListQuery.Choice.FIELDS[0], data.typeName)
    writer.writeFragment(data.asCommonChoice?.let { MerchantListDataMarshaller(it) })
  }
}
