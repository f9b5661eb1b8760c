/*
 * Hands the id, code, name and description of a GetBillTypeQuery.CommonChoice to the writer, each
 * with the FIELDS descriptor at the same index, 0 to 3.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.GetBillTypeQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

public class BillTypeDataMarshaller(private val `data`: GetBillTypeQuery.CommonChoice) :
    ResponseFieldMarshaller {
  public override fun marshal(writer: ResponseWriter) {
    writer.writeString(GetBillTypeQuery.CommonChoice.FIELDS[0], data.id)
    writer.writeString(GetBillTypeQuery.CommonChoice.FIELDS[1], data.code)
    writer.writeString(GetBillTypeQuery.CommonChoice.FIELDS[2], data.name)
    writer.writeString(GetBillTypeQuery.CommonChoice.FIELDS[3], data.description)
  }
}
