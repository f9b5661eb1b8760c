/*
 * Serializes a PersonalizationResponse. It passes __typename, accountNumber and name with
 * PersonalizationResponse.FIELDS entries 0, 1 and 2, in that order.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class PersonalizationResponseWriter(private val fragment: PersonalizationResponse): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(PersonalizationResponse.FIELDS[0], fragment.__typename)
        writer.writeString(PersonalizationResponse.FIELDS[1], fragment.accountNumber)
        writer.writeString(PersonalizationResponse.FIELDS[2], fragment.name)
    }
}
