/*
 * Writes an InsuranceData's typename against FIELDS[0], then passes its insuranceDetails fragment
 * to writer.h wrapped in a ShippingWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Insurance
import apollo.reader.k_2
import apollo.reader.p_2

class InsuranceMarshaller2(private val fragment: Insurance.InsuranceData): k_2 {
    override fun a(writer: p_2) {

        val fieldsList = Insurance.InsuranceData.FIELDS
        writer.a(fieldsList[0], fragment.typename)
        writer.h(
            fragment.fragments.let { ShippingWriter(it.insuranceDetails) })
    }
}
