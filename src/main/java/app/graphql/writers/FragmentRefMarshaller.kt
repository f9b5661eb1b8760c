/*
 * Writes a WealthErrorFields' key against FIELDS[0], then delegates the fragment inside its error
 * property to NgWealthErrorFieldsWriter through writer.h.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.WealthErrorFields
import apollo.reader.k_2
import apollo.reader.p_2

class FragmentRefMarshaller(private val fragment: WealthErrorFields) : k_2 {
    override fun a(writer: p_2) {

        val fieldsList = WealthErrorFields.FIELDS
        writer.a(fieldsList[0], fragment.key)
        writer.h(fragment.error.let { NgWealthErrorFieldsWriter(it.fragment) })

    }

}
