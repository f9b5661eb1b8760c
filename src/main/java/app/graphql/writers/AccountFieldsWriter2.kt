/*
 * Writes a full ItemFragment, walking ItemFragment.fields from slot 0 to slot 15. Strings are
 * written directly. Each nested object is optional and, when present, is wrapped in the writer or
 * marshaller for its type before writeObject. Nothing checks the pairing of slots and properties
 * by name, so each slot index and the property written into it must stay matched.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ItemFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AccountFieldsWriter2 (
  val fragment: ItemFragment
) : ResponseFieldMarshaller {
  override fun marshal(writer: ResponseWriter) {
    val fields = ItemFragment.fields
    writer.writeString(fields.get(0), fragment.typename)
    writer.writeString(fields.get(1), fragment.title)
    writer.writeString(fields.get(2), fragment.subtitle)
    val manager = fragment.manager
    // x?.let { Writer(it) } gives null for a missing nested object, so writeObject gets null
    // instead of a marshaller. Slots 4, 5, 6, 10, 11, 12, 13 and 15 work the same way.
    writer.writeObject(fields.get(3), manager?.let { BudgetFragmentWriter(it) })
    val publisher = fragment.publisher
    writer.writeObject(fields.get(4), publisher?.let { AccountGroupMarshaller(it) })
    val owner = fragment.owner
    writer.writeObject(fields.get(5), owner?.let { ChipWriter(it) })
    val thumb = fragment.thumb
    writer.writeObject(fields.get(6), thumb?.let { AssetClassNestedWriter(it) })
    // createdAt, updatedAt and code are plain strings, written without any parsing.
    writer.writeString(fields.get(7), fragment.createdAt)
    writer.writeString(fields.get(8), fragment.updatedAt)
    writer.writeString(fields.get(9), fragment.code)
    val sponsor = fragment.sponsor
    writer.writeObject(fields.get(10), sponsor?.let { NodeRefWriter(it) })
    val author = fragment.author
    writer.writeObject(fields.get(11), author?.let { AssetSummaryWriter(it) })
    val editor = fragment.editor
    writer.writeObject(fields.get(12), editor?.let { AccountDetailMarshaller(it) })
    val reviewer = fragment.reviewer
    writer.writeObject(fields.get(13), reviewer?.let { AccountNestedMarshaller(it) })
    writer.writeString(fields.get(14), fragment.note)
    val creator = fragment.creator
    writer.writeObject(fields.get(15), creator?.let { FragmentRefWriter(it) })
  }
}
