/*
 * Hands the MoneyWithDashFields typename with FIELDS[0] to writer.a, then the optional value under
 * FIELDS[1]: a MoneyWithDashNodeWriter when present and null when absent.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.MoneyWithDashFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class MoneyWithDashWriter(
    val fields: MoneyWithDashFields
) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(MoneyWithDashFields.FIELDS[0], fields.typename)
        writer.writeObject(
            MoneyWithDashFields.FIELDS[1],
            fields.value?.let { MoneyWithDashNodeWriter(it) }
        )
    }
}
