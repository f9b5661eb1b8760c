/*
 * Passes a Choice's choiceId with FIELDS[0], then its commonChoice wrapped in
 * BillTypeDataMarshaller, or null when commonChoice is null.
 */
package app.payments.writer

import apollo.reader.FragmentMarshaller
import com.sc.feature_payments.apollo.GetBillTypeQuery

public class BillTypeQueryDataMarshaller(private val `data`: GetBillTypeQuery.Choice) :
    FragmentMarshaller {
  public override fun marshal(writer: q7.p_2) {
    writer.a(GetBillTypeQuery.Choice.FIELDS[0], data.choiceId)
    writer.h(data.commonChoice?.let { BillTypeDataMarshaller(it) })
  }
}
