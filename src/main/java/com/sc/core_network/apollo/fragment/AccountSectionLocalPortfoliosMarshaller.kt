/*
 * Passes the type name and product list of a local-portfolios section to the writer, then hands
 * off the shared section fields to ProductSectionMarshaller.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.k_2
import apollo.reader.p_2

class AccountSectionLocalPortfoliosMarshaller(val portfolios: AccountSectionSuccessFragmentForLocalPortfolios) :
    k_2 {

    override fun a(writer: p_2) {
        val d = AccountSectionSuccessFragmentForLocalPortfolios.responseFields
        writer.a(d[0], portfolios.typeName)
        writer.g(d[1], portfolios.products, ProductItemWriter)
        // Unlike the calls above, this one has no field entry and passes the nested
        // accountSectionFields fragment as a whole marshaller.
        writer.h(ProductSectionMarshaller(portfolios.fragments.accountSectionFields))
    }

}
