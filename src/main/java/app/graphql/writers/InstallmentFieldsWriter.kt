/*
 * Writes code, name and title as strings under indices 0 to 2 of InstallmentFields.fields. The
 * order of that array decides which key each value is written under.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InstallmentFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InstallmentFieldsWriter(@JvmField val fragment: InstallmentFields): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InstallmentFields.FIELDS[0], fragment.code)
        writer.writeString(InstallmentFields.FIELDS[1], fragment.name)
        writer.writeString(InstallmentFields.FIELDS[2], fragment.title)
    }
}
