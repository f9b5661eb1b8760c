/*
 * Hands a LongValueNote's typename, value and note to the writer with fields 0 to 2. fields[1] is
 * cast to CustomTypeField, which throws ClassCastException if it is another kind.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.LongValueNote
import apollo.reader.k_2
import apollo.reader.p_2

class StatementNodeWriter(
    val node: LongValueNote
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(LongValueNote.fields[0], node.typename)
        writer.f(LongValueNote.fields[1] as ResponseField.CustomTypeField, node.value)
        writer.a(LongValueNote.fields[2], node.note)
    }
}
