/*
 * Writes GeneralInsuranceData: title against FIELDS[0], then items against FIELDS[1], where each
 * item supplies its own marshaller and a null item passes null.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.k_2
import apollo.reader.p_2

class GeneralInsuranceDataMarshaller(@JvmField val data: GeneralInsuranceData): k_2 {
    override fun a(writer: p_2) {
        writer.a(GeneralInsuranceData.FIELDS[0], data.title)
        writer.g(GeneralInsuranceData.FIELDS[1], data.items) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.c(item?.marshaller()) }
        }
    }
}
