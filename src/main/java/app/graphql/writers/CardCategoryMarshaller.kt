/*
 * Writes a CardSummary.Category2's typename, then hands its errorFields fragment to writer.h
 * wrapped in a CurrencyDetailsWriter.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CardSummary
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class CardCategoryMarshaller(private val fragment: CardSummary.Category): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList  = CardSummary.Category.FIELDS
        writer.writeString(fieldsList[0], fragment.typename)
        writer.writeFragment(fragment.categoryFragment.let { CurrencyDetailsWriter(it.errorFields) })

    }
}
