/*
 * Hands a GetMerchantCategoryQuery.CommonChoice's id, title, subtitle and iconUrl to the writer in
 * FIELDS order 0 to 3. Reordering lines without their indexes would pair values with the wrong
 * descriptors.
 */
package app.payments.writer

import apollo.reader.FragmentMarshaller
import com.sc.feature_payments.apollo.GetMerchantCategoryQuery

public class MerchantCategoryDataMarshaller(private val `data`: GetMerchantCategoryQuery.CommonChoice) :
    FragmentMarshaller {
  public override fun marshal(writer: q7.p_2) {
    writer.a(GetMerchantCategoryQuery.CommonChoice.FIELDS[0], data.id)
    writer.a(GetMerchantCategoryQuery.CommonChoice.FIELDS[1], data.title)
    writer.a(GetMerchantCategoryQuery.CommonChoice.FIELDS[2], data.subtitle)
    writer.a(GetMerchantCategoryQuery.CommonChoice.FIELDS[3], data.iconUrl)
  }
}
