/*
 * Writes a ThreeFAResponse as two fields, its typename string and then its success boolean, under
 * indices 0 and 1 of ThreeFAResponse.fields.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter

class MoneyWriter(
    private val fragment: ThreeFAResponse
) :
    FragmentMarshaller {
    override fun writeTo(writer: ResponseWriter) {
        with(writer) {
            writeString(ThreeFAResponse.fields[0], fragment.typename)
            writeBoolean(ThreeFAResponse.fields[1], fragment.success)
        }
    }
}
