/*
 * Writes a QuickLinkFields fragment at the indices its reader uses: id, label, url and description
 * as strings, then labelLink (nullable) as an object: its name at LabelLink2.fields[0] and its
 * LinkedAccountFields fragment through PriceFieldsWriter.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.QuickLinkFields

class QuickLinkFieldsMarshaller(val fragment: QuickLinkFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(QuickLinkFields.fields[0], fragment.id)
        writer.writeString(QuickLinkFields.fields[1], fragment.label)
        writer.writeString(QuickLinkFields.fields[2], fragment.url)
        writer.writeString(QuickLinkFields.fields[3], fragment.description)
        writer.writeObject(QuickLinkFields.fields[4], fragment.labelLink?.let { labelLink ->
            object : ResponseFieldMarshaller {
                override fun marshal(writer: ResponseWriter) {
                    writer.writeString(QuickLinkFields.LabelLink2.fields[0], labelLink.name)
                    writer.writeFragment(PriceFieldsWriter(labelLink.fragments.labelLinkFields))
                }
            }
        })
    }
}
