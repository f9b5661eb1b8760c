/*
 * Passes a Choice's choiceId with FIELDS[0], then its commonChoice wrapped in
 * MerchantCategoryDataMarshaller, or null when there is no commonChoice.
 */
package app.payments.writer

import apollo.reader.FragmentMarshaller
import com.sc.feature_payments.apollo.GetMerchantCategoryQuery

public class MerchantCategoryQueryDataMarshaller(private val `data`: GetMerchantCategoryQuery.Choice) :
    FragmentMarshaller {
  public override fun marshal(writer: q7.p_2) {
    writer.a(GetMerchantCategoryQuery.Choice.FIELDS[0], data.choiceId)
    writer.h(data.commonChoice?.let { MerchantCategoryDataMarshaller(it) })
  }
}
