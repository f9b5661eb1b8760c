/*
 * Hands a GetMerchantListQuery.Choice's choiceId, choiceName, choiceDescription and iconUrl to the
 * writer, each with the FIELDS descriptor at the same index, 0 to 3.
 */
package app.payments.writer

import apollo.reader.FragmentMarshaller
import com.sc.feature_payments.apollo.GetMerchantListQuery

public class MerchantListDataMarshaller(private val `data`: GetMerchantListQuery.Choice) :
    FragmentMarshaller {
  public override fun marshal(writer: q7.p_2) {
    writer.a(GetMerchantListQuery.Choice.FIELDS[0], data.choiceId)
    writer.a(GetMerchantListQuery.Choice.FIELDS[1], data.choiceName)
    writer.a(GetMerchantListQuery.Choice.FIELDS[2], data.choiceDescription)
    writer.a(GetMerchantListQuery.Choice.FIELDS[3], data.iconUrl)
  }
}
