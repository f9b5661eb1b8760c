/*
 * Passes a ChoiceItem's name with FIELDS[0], then its choice wrapped in
 * MerchantListDataMarshaller, or null when choice is null.
 */
package app.payments.writer

import apollo.reader.FragmentMarshaller
import com.sc.feature_payments.apollo.GetMerchantListQuery

public class MerchantListQueryDataMarshaller(private val `data`: GetMerchantListQuery.ChoiceItem) :
    FragmentMarshaller {
  public override fun marshal(writer: q7.p_2) {
    writer.a(GetMerchantListQuery.ChoiceItem.FIELDS[0], data.name)
    writer.h(data.choice?.let { MerchantListDataMarshaller(it) })
  }
}
