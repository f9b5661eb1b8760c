/*
 * Writes one label argument as three strings, name, value and format, under indices 0 to 2 of
 * AdditionalInfoFields.LabelArgs.fields. Unlike most writers here, it writes no typename first.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AdditionalInfoFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LabelValueWriter(
    private val fragment: AdditionalInfoFields.LabelArgs
) :
    ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AdditionalInfoFields.LabelArgs.fields[0], fragment.argName)
        writer.writeString(
            AdditionalInfoFields.LabelArgs.fields[1],
            fragment.argValue
        )
        writer.writeString(
            AdditionalInfoFields.LabelArgs.fields[2],
            fragment.argFormat
        )
    }
}
