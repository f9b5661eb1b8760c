/*
 * Writes an account section's error fragment (InstallmentFields: code, name, title) in the slot
 * order of InstallmentFields.FIELDS, as AccountSectionErrorFragment reads it. Written for
 * AccountSectionErrorMarshaller, which names it.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.InstallmentFields

internal class NgErrorFragmentWriter(val fragment: InstallmentFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(InstallmentFields.FIELDS[0], fragment.code)
        writer.writeString(InstallmentFields.FIELDS[1], fragment.name)
        writer.writeString(InstallmentFields.FIELDS[2], fragment.title)
    }
}
