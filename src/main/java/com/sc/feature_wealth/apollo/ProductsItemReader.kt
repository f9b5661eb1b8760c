/*
 * Builds a ProductsItem from a response reader. It reads __typename, then two fragment fields:
 * product details through InvestmentProductDetailsReader and error fields through
 * WealthErrorFieldsReader.
 */
package com.sc.feature_wealth.apollo

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.fragment.InvestmentProductDetails
import com.sc.core_network.apollo.fragment.WealthErrorFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductsItemReader : Function1<ResponseReader, InvestmentDetailsQuery.ProductsItem> {
  public override fun invoke(responseReader: ResponseReader): InvestmentDetailsQuery.ProductsItem {
    // Only the typename is force-unwrapped, so a null here throws NullPointerException.
    val __typename = responseReader.readString(InvestmentDetailsQuery.ProductsItem.RESPONSE_FIELDS[0])!!
    val fragmentFields: Array<ResponseField> = InvestmentDetailsQuery.ProductsItem.ProductFragments.RESPONSE_FIELDS
    // Both fragments stay nullable, so an item whose product details or error fields come back
    // null is still built, with that null kept in Fragments.
    val productDetails: InvestmentProductDetails? =
        responseReader.readFragment(fragmentFields[0], InvestmentProductDetailsReader)
    val wealthErrorFields: WealthErrorFields? =
        responseReader.readFragment(fragmentFields[1], WealthErrorFieldsReader)
    return InvestmentDetailsQuery.ProductsItem(__typename,
        InvestmentDetailsQuery.ProductsItem.ProductFragments(productDetails, wealthErrorFields))
  }
}
