/*
 * Writes an InvestOverviewDetail's typename and title, then its optional value at fields[2]
 * through an InvestOverviewValueMarshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.InvestOverviewDetail
import apollo.reader.k_2
import apollo.reader.p_2

class InvestOverviewDetailMarshaller2(private val fragment: InvestOverviewDetail) : k_2 {
    override fun a(writer: p_2) {

        val fieldsList = InvestOverviewDetail.fields
        writer.a(fieldsList[0], fragment.typename)
        writer.a(fieldsList[1], fragment.title)
        // If value is null, ?.let yields null, so writer.c gets null in place of a marshaller.
        writer.c(fieldsList[2], fragment.value?.let { InvestOverviewValueMarshaller(it) })

    }

}
