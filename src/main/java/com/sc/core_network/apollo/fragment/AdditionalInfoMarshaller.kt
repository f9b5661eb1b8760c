/*
 * Passes an AdditionalInfoFields value to a p_2 writer, following the order of
 * AdditionalInfoFields.fields, where index 3 carries the labelArgs list along with LabelArgWriter.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.k_2
import apollo.reader.p_2
import app.graphql.writers.AdditionalInfoWriter2

class AdditionalInfoMarshaller(val fields: AdditionalInfoFields) : k_2 {
    override fun a(writer: p_2) {
        val g = AdditionalInfoFields.fields
        writer.a(g[0], fields.typename)
        writer.a(g[1], fields.subtitle)
        writer.a(g[2], fields.code)
        writer.g(g[3], fields.labelArgs, LabelArgWriter)
        writer.a(g[4], fields.value)
        // A null balance yields null, and a present balance is wrapped in AdditionalInfoWriter2.
        writer.c(g[5], if (fields.balance != null) AdditionalInfoWriter2(fields.balance) else null)
    }
}
