/*
 * Hands the MoneyWithDashFields typename with FIELDS[0] to writer.a, then the optional value under
 * FIELDS[1]: a MoneyWithDashNodeWriter when present and null when absent.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.MoneyWithDashFields
import apollo.reader.k_2
import apollo.reader.p_2

class MoneyWithDashWriter(
    val fields: MoneyWithDashFields
) : k_2 {
    override fun a(writer: p_2) {
        writer.a(MoneyWithDashFields.FIELDS[0], fields.typename)
        writer.c(
            MoneyWithDashFields.FIELDS[1],
            fields.value?.let { MoneyWithDashNodeWriter(it) }
        )
    }
}
