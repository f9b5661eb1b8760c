/*
 * Writes a ProductDetailFields.ItemRef: its title into slot 0, then the reference fields two
 * levels down, which it hands to ReferenceFieldsFragmentWriter. BudgetFragmentWriter follows the
 * same path.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ProductDetailFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class SecurityFragmentWriter (
  val fragment: ProductDetailFields.ItemRef
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    writer.writeString(ProductDetailFields.ItemRef.fields.get(0), fragment.title)
    val fragments = fragment.item
    val referenceFields = fragments.fragment
    // This writeFragment is called on ReferenceFieldsFragmentWriter itself and is given the writer
    // directly, instead of going through writer.writeFragment.
    ReferenceFieldsFragmentWriter.writeFragment(referenceFields, referenceFields, writer)
  }
}
