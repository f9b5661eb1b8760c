/*
 * Writes a BalanceSummary: five string slots in field-array order, then the owner object and the
 * optional details object, each handed to its own nested writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.BalanceSummary
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductFragmentWriter (
  val fragment: BalanceSummary
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    val marshaller = BalanceSummary.FIELDS
    writer.writeString(marshaller.get(0), fragment.accountNumber)
    writer.writeString(marshaller.get(1), fragment.currencyCode)
    // status is written as its rawValue string, not as the object itself.
    writer.writeString(marshaller.get(2), fragment.status.rawValue)
    writer.writeString(marshaller.get(3), fragment.label)
    writer.writeString(marshaller.get(4), fragment.description)
    // owner always gets a BalanceSummaryOwnerWriter. details is wrapped only when present, so a
    // null details passes null to writeObject.
    writer.writeObject(marshaller.get(5), ReferenceNodeWriter(fragment.owner))
    writer.writeObject(marshaller.get(6), fragment.details?.let { TransactionRefWriter(it) })
  }
}
