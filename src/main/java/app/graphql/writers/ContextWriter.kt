/*
 * Serializes TransactionsFragment.Coordinates. The label goes through writer.a with
 * RESPONSE_FIELDS[0], and then latitude and longitude go through writer.e with entries 1 and 2.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.TransactionsFragment
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ContextWriter(private val fragment: TransactionsFragment.Coordinates): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(TransactionsFragment.Coordinates.RESPONSE_FIELDS[0], fragment.label)
        writer.writeDouble(TransactionsFragment.Coordinates.RESPONSE_FIELDS[1], fragment.latitude)
        writer.writeDouble(TransactionsFragment.Coordinates.RESPONSE_FIELDS[2], fragment.longitude)
    }

}
