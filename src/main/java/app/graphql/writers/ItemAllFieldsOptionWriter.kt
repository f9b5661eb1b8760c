/*
 * Writes an ItemAllFields.DepositTermRate the same way ItemAllFieldsWriter5 writes a
 * DateItemValue: label first, then the nested LongValue, which it hands to
 * LongValueFragmentWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllFieldsOptionWriter (
  val fragment: ItemAllFields.DepositTermRate
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(ItemAllFields.DepositTermRate.allFields.get(0), fragment.label)
    val fragments = fragment.fragment
    val longValue = fragments.fragment
    // LongValueFragmentWriter writes into the same writer, so its output comes after the label.
    LongValueFragmentWriter.writeFragment(longValue, longValue, writer)
  }
}
