/*
 * Serializes a PersonalizationResponse. It passes __typename, accountNumber and name with
 * PersonalizationResponse.FIELDS entries 0, 1 and 2, in that order.
 */
package app.graphql.writers

import apollo.reader.k_2
import apollo.reader.p_2

class PersonalizationResponseWriter(private val fragment: PersonalizationResponse): k_2 {

    override fun a(writer: p_2) {
        writer.a(PersonalizationResponse.FIELDS[0], fragment.__typename)
        writer.a(PersonalizationResponse.FIELDS[1], fragment.accountNumber)
        writer.a(PersonalizationResponse.FIELDS[2], fragment.name)
    }
}
