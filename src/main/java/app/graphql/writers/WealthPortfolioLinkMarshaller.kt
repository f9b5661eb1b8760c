/*
 * Writes an AssetClassesInfo's typeName, then its optional summary and total, each through its own
 * marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.WealthPortfolioFields
import com.sc.core_network.apollo.fragment.WealthPortfolioMarshaller
import apollo.reader.k_2
import apollo.reader.p_2

class WealthPortfolioLinkMarshaller(private val fragment: WealthPortfolioFields.AssetClassesInfo) : k_2 {
    override fun a(writer: p_2) {

        val fieldsList  = WealthPortfolioFields.AssetClassesInfo.responseFields
        writer.a(fieldsList[0], fragment.typeName)
        // summary uses the WealthPortfolioMarshaller imported from the fragment package, while
        // total uses WealthPortfolioMarshaller2. A null value makes writer.h receive null.
        writer.h(fragment.summary.let{ it?.let { WealthPortfolioMarshaller(it)} } )
        writer.h(fragment.total.let{ it?.let { WealthPortfolioMarshaller2(it)} } )

    }
}
