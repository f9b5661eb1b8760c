/*
 * Writes a TransactionDetails fragment field by field, in the order of
 * TransactionDetails.responseFields, so each index must match the value written into it.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.TransactionDetails
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CreditDebitFieldsWriter (
  val fragment: TransactionDetails
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    val marshaller = TransactionDetails.FIELDS
    // Slot 0 is cast to CustomTypeField so that amount goes through writeCustom. The cast throws
    // ClassCastException if that slot is any other kind of ResponseField.
    writer.writeCustom(marshaller.get(0) as ResponseField.CustomTypeField, fragment.amount)
    writer.writeString(marshaller.get(1), fragment.currency.rawValue)
    // creditDebitIndicator is optional, so a missing indicator is passed as null. currency is
    // always dereferenced for its rawValue.
    writer.writeString(marshaller.get(2), fragment.creditDebitIndicator?.rawValue)
    writer.writeString(marshaller.get(3), fragment.description)
    writer.writeString(marshaller.get(4), fragment.category)
  }
}
