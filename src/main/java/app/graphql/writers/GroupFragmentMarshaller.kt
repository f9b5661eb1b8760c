/*
 * Writes a Gain's typename against responseFields[0], then passes its productDetailFields fragment
 * to writer.h wrapped in a DetailHolderMarshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.WealthPortfolioFields
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class GroupFragmentMarshaller(private val fragment: WealthPortfolioFields.Gain) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {

        val fieldsList = WealthPortfolioFields.Gain.RESPONSE_FIELDS
        writer.writeString(fieldsList[0], fragment.__typename)
        writer.writeFragment(fragment.fragments.let { DetailHolderMarshaller(it.productDetailFields) })

    }

}
