/*
 * Writes a CardSummary.Feature2's typename, then hands its errorFields fragment to writer.h
 * wrapped in a CurrencyDetailsWriter. CardCategoryMarshaller has the same shape for Category2.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.CardSummary
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class LinkedFragmentMarshaller2(private val fragment: CardSummary.Feature): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        val fieldsList = CardSummary.Feature.FIELDS
        writer.writeString(fieldsList[0], fragment.typename)
        writer.writeFragment(fragment.featureFragment.let { CurrencyDetailsWriter(it.errorFields) })

    }

}
