/*
 * Writes a ThreeFAResponse as two fields, its typename string and then its success boolean, under
 * indices 0 and 1 of ThreeFAResponse.fields.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class MoneyWriter(
    private val fragment: ThreeFAResponse
) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        with(writer) {
            writeString(ThreeFAResponse.fields[0], fragment.__typename)
            writeBoolean(ThreeFAResponse.fields[1], fragment.success)
        }
    }
}
