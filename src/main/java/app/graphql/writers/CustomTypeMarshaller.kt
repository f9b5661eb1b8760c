/*
 * Serializes a CardSummary.Amount as three fields by position: the type name, then value through
 * the custom-type path, then the note string.
 */
package app.graphql.writers

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.sc.core_network.apollo.fragment.CardSummary
import com.apollographql.apollo.api.internal.ResponseWriter

internal class CustomTypeMarshaller(private val customType: CardSummary.Amount) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fields = CardSummary.Amount.FIELDS
        writer.writeString(field = fields[0], value = customType.typename)
        // value goes through writeCustom, so fields[1] must be a CustomTypeField, or the cast
        // throws ClassCastException.
        writer.writeCustom(
            field = fields[1] as ResponseField.CustomTypeField,
            value = customType.value
        )
        writer.writeString(field = fields[2], value = customType.note)
    }
}
