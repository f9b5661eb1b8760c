/*
 * Serializes an ErrorDetailFields fragment. message, type, code and label go to the p_2 in that
 * order, each with the FIELDS entry at the same index.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.ErrorDetailFields
import apollo.reader.k_2
import apollo.reader.p_2

class AccountFragmentWriter2(private val fragment: ErrorDetailFields): k_2 {

    override fun a(writer: p_2) {
        writer.a(ErrorDetailFields.FIELDS[0], fragment.message)
        writer.a(ErrorDetailFields.FIELDS[1], fragment.type)
        writer.a(ErrorDetailFields.FIELDS[2], fragment.code)
        writer.a(ErrorDetailFields.FIELDS[3], fragment.label)
    }

}
