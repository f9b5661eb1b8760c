/*
 * Writes a HoldingDetail.Fee: its name into slot 0, then the growth fields fragment nested under
 * item, which it hands to GrowthFieldsRootWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.HoldingDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class HoldingDetailWriter5 (
  val fragment: HoldingDetail.Fee
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(HoldingDetail.Fee.FIELDS.get(0), fragment.__typename)
    val item = fragment.fragment
    val growthFields = item.fragment
    // writeFragment takes no field slot, so the growth fields are written without a slot of their
    // own.
    writer.writeFragment(GrowthFieldsRootWriter(growthFields))
  }
}
