/*
 * Writes a WealthErrorFields' key against fields[0], then delegates the fragment inside its error
 * property to NgWealthErrorFieldsWriter through writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.WealthErrorFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class FragmentRefMarshaller(private val fragment: WealthErrorFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList = WealthErrorFields.fields
        writer.writeString(fieldsList[0], fragment.key)
        writer.writeFragment(fragment.error.let { NgWealthErrorFieldsWriter(it.fragment) })

    }

}
