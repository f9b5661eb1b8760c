/*
 * Writes a Holding's typeName against responseFields[0], then passes its nested fragments to
 * writer.h through ProductWriter. Only index 0 of the array is used here.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.WealthPortfolioFields
import apollo.reader.k_2
import apollo.reader.p_2

class WealthPortfolioMarshaller3(private val fragment: WealthPortfolioFields.Holding) : k_2 {
    override fun a(writer: p_2) {

        val fieldsList  = WealthPortfolioFields.Holding.responseFields
        writer.a(fieldsList[0], fragment.typeName)
        writer.h(fragment.fragments.let { ProductWriter(it.fragments) } )

    }
}
