/*
 * Writes a HoldingDetail.Fee: its name into slot 0, then the growth fields fragment nested under
 * item, which it hands to GrowthFieldsRootWriter.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.HoldingDetail

class HoldingDetailWriter5 (
  val fragment: HoldingDetail.Fee
) : FragmentMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(HoldingDetail.Fee.fields.get(0), fragment.name)
    val item = fragment.item
    val growthFields = item.fragment
    // writeFragment takes no field slot, so the growth fields are written without a slot of their
    // own.
    writer.writeFragment(GrowthFieldsRootWriter(growthFields))
  }
}
