/*
 * Writes a CardSummary.Feature2's typename, then hands its errorFields fragment to writer.h
 * wrapped in a CurrencyDetailsWriter. CardCategoryMarshaller has the same shape for Category2.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CardSummary
import apollo.reader.k_2
import apollo.reader.p_2

class LinkedFragmentMarshaller2(private val fragment: CardSummary.Feature2): k_2 {
    override fun a(writer: p_2) {
        val fieldsList = CardSummary.Feature2.responseFields
        writer.a(fieldsList[0], fragment.typename)
        writer.h(fragment.fragments.let { CurrencyDetailsWriter(it.errorFields) })

    }

}
