/*
 * Hands a GetFPSBankListQuery.FpsBank's code, name and shortName to the writer, each paired with
 * the FIELDS descriptor at the same index, 0 to 2.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.GetFPSBankListQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

public class FpsBankListDataMarshaller(private val `data`: GetFPSBankListQuery.FpsBank) :
    ResponseFieldMarshaller {
  public override fun marshal(writer: ResponseWriter) {
    writer.writeString(GetFPSBankListQuery.FpsBank.fields[0], data.code)
    writer.writeString(GetFPSBankListQuery.FpsBank.fields[1], data.name)
    writer.writeString(GetFPSBankListQuery.FpsBank.fields[2], data.shortName)
  }
}
