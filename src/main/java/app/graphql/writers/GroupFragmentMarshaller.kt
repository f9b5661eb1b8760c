/*
 * Writes a Gain's typename against responseFields[0], then passes its productDetailFields fragment
 * to writer.h wrapped in a DetailHolderMarshaller.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.WealthPortfolioFields
import apollo.reader.k_2
import apollo.reader.p_2

class GroupFragmentMarshaller(private val fragment: WealthPortfolioFields.Gain) : k_2 {
    override fun a(writer: p_2) {

        val fieldsList = WealthPortfolioFields.Gain.responseFields
        writer.a(fieldsList[0], fragment.typename)
        writer.h(fragment.fragments.let { DetailHolderMarshaller(it.productDetailFields) })

    }

}
