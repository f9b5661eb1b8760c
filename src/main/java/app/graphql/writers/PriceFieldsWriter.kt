/*
 * Flattens a LinkedAccountFields fragment into the writer as five scalars (code, name, title,
 * subtitle and footer), each written at the matching index of LinkedAccountFields.fields, so the
 * descriptor array order must stay in step.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.LinkedAccountFields

class PriceFieldsWriter(val fragment: LinkedAccountFields) : FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.write(LinkedAccountFields.fields[0], fragment.code)
        writer.write(LinkedAccountFields.fields[1], fragment.name)
        writer.write(LinkedAccountFields.fields[2], fragment.title)
        writer.write(LinkedAccountFields.fields[3], fragment.subtitle)
        writer.write(LinkedAccountFields.fields[4], fragment.footer)
    }
}
