/*
 * Writes the products details of the account product query: the typename first, then the
 * productDetails fragment through a ProductDetailsWriter from the core network fragment package.
 */
package app.apollo.marshal

import com.sc.core_network.apollo.fragment.ProductDetailsMarshaller as ProductDetailsWriter
import com.sc.feature_portfolio.apollo.AccountProductDetailsQuery
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ProductDetailsMarshaller(val target: AccountProductDetailsQuery.ProductsDetails): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountProductDetailsQuery.ProductsDetails.FIELDS[0], target.typename)
        writer.writeFragment(ProductDetailsWriter(target.fragments.productDetails))
    }
}
