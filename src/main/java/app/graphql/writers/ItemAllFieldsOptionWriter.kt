/*
 * Writes an ItemAllFields.DepositTermRate the same way ItemAllFieldsWriter5 writes a
 * DateItemValue: label first, then the nested LongValue, which it hands to
 * LongValueFragmentWriter.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.ItemAllFields

class ItemAllFieldsOptionWriter (
  val fragment: ItemAllFields.DepositTermRate
) : FragmentMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(ItemAllFields.DepositTermRate.fields.get(0), fragment.label)
    val fragments = fragment.fragment
    val longValue = fragments.fragment
    // LongValueFragmentWriter writes into the same writer, so its output comes after the label.
    LongValueFragmentWriter.writeFragment(longValue, longValue, writer)
  }
}
