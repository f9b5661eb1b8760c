/*
 * Writes an InvestOverviewDetail's typename and title, then its optional value at fields[2]
 * through an InvestOverviewValueMarshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestOverviewDetail
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class InvestOverviewDetailMarshaller2(private val fragment: InvestOverviewDetail) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList = InvestOverviewDetail.fields
        writer.writeString(fieldsList[0], fragment.__typename)
        writer.writeString(fieldsList[1], fragment.title)
        // If value is null, ?.let yields null, so writer.c gets null in place of a marshaller.
        writer.writeObject(fieldsList[2], fragment.value?.let { InvestOverviewDetailCMarshaller(it) })

    }

}
