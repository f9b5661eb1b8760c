/*
 * Hands the id, code, name and description of a GetBillTypeQuery.CommonChoice to the writer, each
 * with the FIELDS descriptor at the same index, 0 to 3.
 */
package app.payments.writer

import apollo.reader.FragmentMarshaller
import com.sc.feature_payments.apollo.GetBillTypeQuery

public class BillTypeDataMarshaller(private val `data`: GetBillTypeQuery.CommonChoice) :
    FragmentMarshaller {
  public override fun marshal(writer: q7.p_2) {
    writer.a(GetBillTypeQuery.CommonChoice.FIELDS[0], data.id)
    writer.a(GetBillTypeQuery.CommonChoice.FIELDS[1], data.code)
    writer.a(GetBillTypeQuery.CommonChoice.FIELDS[2], data.name)
    writer.a(GetBillTypeQuery.CommonChoice.FIELDS[3], data.description)
  }
}
