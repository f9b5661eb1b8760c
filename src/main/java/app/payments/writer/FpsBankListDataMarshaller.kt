/*
 * Hands a GetFPSBankListQuery.FpsBank's code, name and shortName to the writer, each paired with
 * the FIELDS descriptor at the same index, 0 to 2.
 */
package app.payments.writer

import apollo.reader.FragmentMarshaller
import com.sc.feature_payments.apollo.GetFPSBankListQuery

public class FpsBankListDataMarshaller(private val `data`: GetFPSBankListQuery.FpsBank) :
    FragmentMarshaller {
  public override fun marshal(writer: q7.p_2) {
    writer.a(GetFPSBankListQuery.FpsBank.FIELDS[0], data.code)
    writer.a(GetFPSBankListQuery.FpsBank.FIELDS[1], data.name)
    writer.a(GetFPSBankListQuery.FpsBank.FIELDS[2], data.shortName)
  }
}
