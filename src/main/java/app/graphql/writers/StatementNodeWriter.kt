/*
 * Hands a LongValueNote's typename, value and note to the writer with fields 0 to 2. fields[1] is
 * cast to CustomTypeField, which throws ClassCastException if it is another kind.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.LongValueNote
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class StatementNodeWriter(
    val node: LongValueNote
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(LongValueNote.FIELDS[0], node.__typename)
        writer.writeCustom(LongValueNote.FIELDS[1] as ResponseField.CustomTypeField, node.value)
        writer.writeString(LongValueNote.FIELDS[2], node.note)
    }
}
