/*
 * Writes an AssetClassesInfo's typeName, then its optional summary and total, each through its own
 * marshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.WealthPortfolioFields
import com.sc.core_network.apollo.fragment.WealthPortfolioMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class WealthPortfolioLinkMarshaller(private val fragment: WealthPortfolioFields.AssetClassesInfo) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList  = WealthPortfolioFields.AssetClassesInfo.RESPONSE_FIELDS
        writer.writeString(fieldsList[0], fragment.__typename)
        // summary uses the WealthPortfolioMarshaller imported from the fragment package, while
        // total uses WealthPortfolioMarshaller2. A null value makes writer.h receive null.
        writer.writeFragment(fragment.assetClassList.let{ it?.let { WealthPortfolioMarshaller(it)} } )
        writer.writeFragment(fragment.total.let{ it?.let { WealthPortfolioMarshaller2(it)} } )

    }
}
