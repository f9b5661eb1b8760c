/*
 * Writes the products details of the account product query: the typename first, then the
 * productDetails fragment through a ProductDetailsWriter from the core network fragment package.
 */
package app.apollo.marshal

import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.core_network.apollo.fragment.ProductDetailsWriter
import com.sc.feature_portfolio.apollo.AccountProductDetailsQuery

class ProductDetailsMarshaller(val target: AccountProductDetailsQuery.ProductsDetails): k_2 {
    override fun a(writer: p_2) {
        writer.a(AccountProductDetailsQuery.ProductsDetails.FIELDS[0], target.__typename)
        writer.h(ProductDetailsWriter(target.fragments.productDetails))
    }
}
