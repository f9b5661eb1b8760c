/*
 * MoneyWithDashWriter builds this only for a non-null value. It hands the Value's typename with
 * FIELDS[0] to writer.a, then gives displayBalanceFields and the writer to FragmentWriter.marshal.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.MoneyWithDashFields.Value
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class MoneyWithDashNodeWriter(
    val node: Value
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(Value.FIELDS[0], node.typename)
        FragmentWriter.marshal(
            node.fragments.displayBalanceFields,
            node.fragments.displayBalanceFields,
            writer
        )
    }
}
