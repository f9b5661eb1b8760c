/*
 * Writes each DetailsPrimaryQuickLink by wrapping it in a DetailsPrimaryQuickLinkMarshaller and
 * handing that to the list writer, in list order. A null list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import adapters.DetailsPrimaryQuickLinkMarshaller
import apollo.reader.p_2

internal object DetailsPrimaryQuickLinkListWriter : Function2<List<LoanAccountFields.DetailsPrimaryQuickLink>?, p_2.a_2, Unit> {
    override fun invoke(list: List<LoanAccountFields.DetailsPrimaryQuickLink>?, writer: p_2.a_2) {
        list?.forEach { writer.b(DetailsPrimaryQuickLinkMarshaller(it)) }
    }

}
