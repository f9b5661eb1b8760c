/*
 * Writes an InsuranceData's typename against FIELDS[0], then passes its insuranceDetails fragment
 * to writer.h wrapped in a ShippingWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.Insurance
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InsuranceMarshaller2(private val fragment: Insurance.InsuranceData): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList = Insurance.InsuranceData.FIELDS
        writer.writeString(fieldsList[0], fragment.__typename)
        writer.writeFragment(
            fragment.fragments.let { ShippingWriter(it.insuranceDetails) })
    }
}
