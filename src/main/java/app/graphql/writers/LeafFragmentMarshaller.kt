/*
 * Serializes one DynamicStringValueItemFragment.AccountListItem. Its key fills the first declared field, and
 * its nested item fragment is written through SimpleFieldsWriter.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.DynamicStringValueItemFragment
import com.apollographql.apollo.api.internal.ResponseWriter

internal class LeafFragmentMarshaller(
    private val leafFragment: DynamicStringValueItemFragment.AccountListItem
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(
            field = DynamicStringValueItemFragment.AccountListItem.FIELDS[0],
            value = leafFragment.key
        )
        val simpleFieldsFragment = leafFragment.fragment.value
        // No null check is made here, unlike the optional variants written in other marshallers.
        writer.writeFragment(SimpleFieldsWriter(simpleFieldsFragment))
    }
}
