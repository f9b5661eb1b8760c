/*
 * Serializes TransactionsFragment.Coordinates. The label goes through writer.a with
 * RESPONSE_FIELDS[0], and then latitude and longitude go through writer.e with entries 1 and 2.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.TransactionsFragment
import apollo.reader.k_2
import apollo.reader.p_2

class ContextWriter(private val fragment: TransactionsFragment.Coordinates): k_2 {

    override fun a(writer: p_2) {
        writer.a(TransactionsFragment.Coordinates.RESPONSE_FIELDS[0], fragment.label)
        writer.e(TransactionsFragment.Coordinates.RESPONSE_FIELDS[1], fragment.latitude)
        writer.e(TransactionsFragment.Coordinates.RESPONSE_FIELDS[2], fragment.longitude)
    }

}
