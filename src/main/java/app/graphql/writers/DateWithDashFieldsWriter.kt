/*
 * Writes a DateWithDashFields.Value: its name into slot 0, then its dateFields fragment, which it
 * hands to LongValueFragmentWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.DateWithDashFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class DateWithDashFieldsWriter (
  val fragment: DateWithDashFields.Value
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(DateWithDashFields.Value.FIELDS.get(0), fragment.name)
    val fragments = fragment.fragments
    val dateFields = fragments.dateFields
    // dateFields is handed to LongValueFragmentWriter, the same writer the ItemAllFields writers
    // use for their LongValue.
    LongValueFragmentWriter.writeFragment(dateFields, dateFields, writer)
  }
}
