/*
 * Writes an NgWealthErrorFields fragment (OptionalFields: code, name, title) in the slot order of
 * OptionalFields.FIELDS, as OptionalFields.map reads it. Written for its callers (the insurance
 * and wealth portfolio writers); NestedFragmentWriter names it CipInfoFieldsWriter.
 */
package app.graphql.writers

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.sc.core_network.apollo.fragment.NgWealthErrorFields
import com.sc.core_network.apollo.fragment.OptionalFields

class NgWealthErrorFieldsWriter(val fragment: NgWealthErrorFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(OptionalFields.FIELDS[0], fragment.code)
        writer.writeString(OptionalFields.FIELDS[1], fragment.name)
        writer.writeString(OptionalFields.FIELDS[2], fragment.title)
    }
}

typealias CipInfoFieldsWriter = NgWealthErrorFieldsWriter
