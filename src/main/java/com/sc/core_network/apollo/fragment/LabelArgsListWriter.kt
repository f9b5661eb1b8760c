/*
 * Adapts a nullable list of label arguments to a list writer, handing each entry over in order.
 */
package com.sc.core_network.apollo.fragment

import marshalling.LabelArgsMarshaller

// Writes each label argument through its marshaller; null entries are written as null.
internal object LabelArgsListWriter : Function2<List<AdditionalInfoFields.LabelArgs?>?, q7.p_2.a_2, Unit> {
    override fun invoke(it: List<AdditionalInfoFields.LabelArgs?>?, listItemWriter: q7.p_2.a_2) {
        // A null list writes no items at all.
        it?.forEach {
            listItemWriter.b(it?.let { LabelArgsMarshaller(it) })
        }
    }
}
