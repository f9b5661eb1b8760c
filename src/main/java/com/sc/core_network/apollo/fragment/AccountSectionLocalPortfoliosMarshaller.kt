/*
 * Passes the type name and product list of a local-portfolios section to the writer, then hands
 * off the shared section fields to ProductSectionMarshaller.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter


class AccountSectionLocalPortfoliosMarshaller(val portfolios: AccountSectionSuccessFragmentForLocalPortfolios) :
    ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        val responseFields = AccountSectionSuccessFragmentForLocalPortfolios.responseFields
        writer.writeString(responseFields[0], portfolios.typeName)
        writer.writeList(responseFields[1], portfolios.products, productsListWriter)
        // Unlike the calls above, this one has no field entry and passes the nested
        // accountSectionFields fragment as a whole marshaller.
        writer.writeFragment(ProductSectionMarshaller(portfolios.fragments.accountSectionFields))
    }

}
