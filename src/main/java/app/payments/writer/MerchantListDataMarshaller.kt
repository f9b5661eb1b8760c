/*
 * Hands a GetMerchantListQuery.AsCommonChoice's choiceId, choiceName, choiceDescription and iconUrl to the
 * writer, each with the FIELDS descriptor at the same index, 0 to 3.
 */
package app.payments.writer

import com.sc.feature_payments.apollo.GetMerchantListQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

public class MerchantListDataMarshaller(private val `data`: GetMerchantListQuery.AsCommonChoice) :
    ResponseFieldMarshaller {
  public override fun marshal(writer: ResponseWriter) {
    writer.writeString(GetMerchantListQuery.AsCommonChoice.FIELDS[0], data.choiceId)
    writer.writeString(GetMerchantListQuery.AsCommonChoice.FIELDS[1], data.choiceName)
    writer.writeString(GetMerchantListQuery.AsCommonChoice.FIELDS[2], data.choiceDescription)
    writer.writeString(GetMerchantListQuery.AsCommonChoice.FIELDS[3], data.iconUrl)
  }
}
