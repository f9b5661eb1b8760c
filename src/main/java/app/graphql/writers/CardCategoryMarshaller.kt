/*
 * Writes a CardSummary.Category2's typename, then hands its errorFields fragment to writer.h
 * wrapped in a CurrencyDetailsWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CardSummary
import apollo.reader.k_2
import apollo.reader.p_2

class CardCategoryMarshaller(private val fragment: CardSummary.Category2): k_2 {
    override fun a(writer: p_2) {

        val fieldsList  = CardSummary.Category2.responseFields
        writer.a(fieldsList[0], fragment.typename)
        writer.h(fragment.fragments.let { CurrencyDetailsWriter(it.errorFields) })

    }
}
