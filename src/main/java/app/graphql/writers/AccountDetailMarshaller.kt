/*
 * Writes ItemFragment's editor part (an ItemFragment.EditorRef) for AccountFieldsWriter2: its typename
 * under FIELDS[0], then its LongValue fragment, as AssetClassNestedWriter writes the thumb part.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.ItemFragment

class AccountDetailMarshaller(private val fragment: ItemFragment.EditorRef) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ItemFragment.EditorRef.fields[0], fragment.typename)
        val longValue = fragment.fragment.fragment
        FragmentWriterHelper.write(longValue, longValue, writer)
    }
}
