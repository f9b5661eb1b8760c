/*
 * Serializes an ErrorFields fragment. It passes message, type, code and label to the p_2 in that
 * order, each with the FIELDS entry at the matching index, 0 to 3.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ErrorFields
import apollo.reader.k_2
import apollo.reader.p_2

class CurrencyDetailsWriter(
        private val fragment: ErrorFields): k_2 {

    override fun a(writer: p_2) {
        writer.a(ErrorFields.FIELDS[0], fragment.message)
        writer.a(ErrorFields.FIELDS[1], fragment.type)
        writer.a(ErrorFields.FIELDS[2], fragment.code)
        writer.a(ErrorFields.FIELDS[3], fragment.label)
    }
}
