/*
 * Writes an ItemFragment.ManagerRef into a ResponseWriter: first its typename, then the reference
 * fields nested two levels down, which it hands to ReferenceFieldsFragmentWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class BudgetFragmentWriter (
  val fragment: ItemFragment.ManagerRef
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    // Slot 0 of the ManagerRef field array takes the typename. Slots are matched by index, so this
    // line must stay in step with that array.
    writer.writeString(ItemFragment.ManagerRef.fields.get(0), fragment.typename)
    val fragments = fragment.fragment
    val referenceFields = fragments.fragment
    ReferenceFieldsFragmentWriter.writeFragment(referenceFields, referenceFields, writer)
  }
}
