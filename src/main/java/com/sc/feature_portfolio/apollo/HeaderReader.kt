/*
 * Builds a ProductDetailsQuery.Header for Product2.quickLink by reading its typename and an
 * ErrorFields fragment through HeaderErrorFieldsReader, stored as HeaderFragments.quickLink.
 */
package com.sc.feature_portfolio.apollo

import com.sc.core_network.apollo.fragment.ErrorFields
import com.apollographql.apollo.api.internal.ResponseReader

object HeaderReader : (ResponseReader) -> ProductDetailsQuery.Header {
    override fun invoke(reader: ResponseReader): ProductDetailsQuery.Header = reader.run {
        // ProductReader allows the whole Header to be null, but once it is present, a null
        // typename or fragment throws NullPointerException.
        ProductDetailsQuery.Header(
            typename = readString(ProductDetailsQuery.Header.FIELDS[0])!!,
            fragments = ProductDetailsQuery.Header.HeaderFragments(
                errorFields = readFragment<ErrorFields>(ProductDetailsQuery.Header.HeaderFragments.FIELDS[0],
                    HeaderErrorFieldsReader)!!
            )!!
        )
    }
}
