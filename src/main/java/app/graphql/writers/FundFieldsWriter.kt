/*
 * Writes an AccountDetails fragment as seven strings in the order of AccountDetails.fields,
 * converting accountStatus to its rawValue.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class FundFieldsWriter (
  val fragment: AccountDetails
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    val fundBaseMarshaller = AccountDetails.FIELDS
    writer.writeString(fundBaseMarshaller.get(0), fragment.accountId)
    writer.writeString(fundBaseMarshaller.get(1), fragment.branchCode)
    // accountStatus is dereferenced for its rawValue without a safe call, so it must be non-null
    // here. The other six values go straight into writeString.
    writer.writeString(fundBaseMarshaller.get(2), fragment.accountStatus.rawValue)
    writer.writeString(fundBaseMarshaller.get(3), fragment.accountName)
    writer.writeString(fundBaseMarshaller.get(4), fragment.nickname)
    writer.writeString(fundBaseMarshaller.get(5), fragment.alias)
    writer.writeString(fundBaseMarshaller.get(6), fragment.currency)
  }
}
