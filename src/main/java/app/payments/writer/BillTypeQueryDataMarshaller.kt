/*
 * Passes a Choice's choiceId with FIELDS[0], then its commonChoice wrapped in
 * BillTypeDataMarshaller, or null when commonChoice is null.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.GetBillTypeQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

public class BillTypeQueryDataMarshaller(private val `data`: GetBillTypeQuery.Choice) :
    ResponseFieldMarshaller {
  public override fun marshal(writer: ResponseWriter) {
    writer.writeString(GetBillTypeQuery.Choice.FIELDS[0], data.choiceId)
    writer.writeFragment(data.commonChoice?.let { BillTypeDataMarshaller(it) })
  }
}
