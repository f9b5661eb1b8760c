/*
 * Passes an AdditionalInfoFields value to a p_2 writer, following the order of
 * AdditionalInfoFields.fields, where index 3 carries the labelArgs list along with LabelArgsListWriter.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.AdditionalInfoWriter2
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AdditionalInfoMarshaller(val fields: AdditionalInfoFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val responseFields = AdditionalInfoFields.fields
        writer.writeString(responseFields[0], fields.typename)
        writer.writeString(responseFields[1], fields.subtitle)
        writer.writeString(responseFields[2], fields.code)
        writer.writeList(responseFields[3], fields.labelArgs, LabelArgsListWriter)
        writer.writeString(responseFields[4], fields.value)
        // A null balance yields null, and a present balance is wrapped in AdditionalInfoWriter2.
        writer.writeObject(responseFields[5], if (fields.balance != null) AdditionalInfoWriter2(fields.balance) else null)
    }
}
