/*
 * Writes an NgWealthError's typename against FIELDS[0], then passes its ngWealthErrorFields
 * fragment to writer.h wrapped in an NgWealthErrorFieldsWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Insurance
import apollo.reader.k_2
import apollo.reader.p_2

class InsuranceLinkMarshaller(private val fragment : Insurance.NgWealthError) : k_2 {
    override fun a(writer: p_2) {

        val fieldsList  = Insurance.NgWealthError.FIELDS
        writer.a(fieldsList[0], fragment.typename)
        writer.h(fragment.fragments.let { NgWealthErrorFieldsWriter(it.ngWealthErrorFields) })

    }

}
