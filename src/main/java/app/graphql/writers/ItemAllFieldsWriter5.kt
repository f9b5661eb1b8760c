/*
 * Writes an ItemAllFields.DateItemValue: the label into slot 0, then the LongValue fragment nested
 * two levels down, which it hands to LongValueFragmentWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemAllFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ItemAllFieldsWriter5 (
  val fragment: ItemAllFields.DateItemValue
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(ItemAllFields.DateItemValue.allFields.get(0), fragment.label)
    val fragments = fragment.fragment
    val longValue = fragments.fragment
    // LongValueFragmentWriter writes into the same writer, so its fields come after the label.
    LongValueFragmentWriter.writeFragment(longValue, longValue, writer)
  }
}
