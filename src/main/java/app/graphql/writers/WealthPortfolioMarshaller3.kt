/*
 * Writes a Holding's typeName against responseFields[0], then passes its nested fragments to
 * writer.h through ProductWriter. Only index 0 of the array is used here.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.WealthPortfolioFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class WealthPortfolioMarshaller3(private val fragment: WealthPortfolioFields.AssetClass) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList  = WealthPortfolioFields.AssetClass.RESPONSE_FIELDS
        writer.writeString(fieldsList[0], fragment.__typename)
        writer.writeFragment(fragment.fragments.let { ProductWriter(it.assetClassFields) } )

    }
}
