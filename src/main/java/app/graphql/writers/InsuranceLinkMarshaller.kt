/*
 * Writes an NgWealthError's typename against FIELDS[0], then passes its ngWealthErrorFields
 * fragment to writer.h wrapped in an NgWealthErrorFieldsWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Insurance
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InsuranceLinkMarshaller(private val fragment : Insurance.NgWealthError) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList  = Insurance.NgWealthError.FIELDS
        writer.writeString(fieldsList[0], fragment.__typename)
        writer.writeFragment(fragment.fragments.let { NgWealthErrorFieldsWriter(it.ngWealthErrorFields) })

    }

}
