/*
 * Hands a GetMerchantCategoryQuery.CommonChoice's id, title, subtitle and iconUrl to the writer in
 * FIELDS order 0 to 3. Reordering lines without their indexes would pair values with the wrong
 * descriptors.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.GetMerchantCategoryQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

public class MerchantCategoryDataMarshaller(private val `data`: GetMerchantCategoryQuery.CommonChoice) :
    ResponseFieldMarshaller {
  public override fun marshal(writer: ResponseWriter) {
    writer.writeString(GetMerchantCategoryQuery.CommonChoice.FIELDS[0], data.id)
    writer.writeString(GetMerchantCategoryQuery.CommonChoice.FIELDS[1], data.title)
    writer.writeString(GetMerchantCategoryQuery.CommonChoice.FIELDS[2], data.subtitle)
    writer.writeString(GetMerchantCategoryQuery.CommonChoice.FIELDS[3], data.iconUrl)
  }
}
