/*
 * Writes GeneralInsuranceData: title against FIELDS[0], then items against FIELDS[1], where each
 * item supplies its own marshaller and a null item passes null.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class GeneralInsuranceDataMarshaller(@JvmField val data: GeneralInsuranceData): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(GeneralInsuranceData.FIELDS[0], data.title)
        writer.writeList(GeneralInsuranceData.FIELDS[1], data.items) { items, listItemWriter ->
            items?.forEach { item -> listItemWriter.writeObject(item?.let { GeneralInsuranceItemWriter(it) }) }
        }
    }
}
