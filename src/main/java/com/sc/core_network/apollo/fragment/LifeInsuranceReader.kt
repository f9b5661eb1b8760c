/*
 * Reads the LifeInsurance member of InsuranceDetails. It reads the type name, then a data fragment
 * and an error fragment, and delegates each to its own reader. Either fragment result may be left
 * null.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object LifeInsuranceReader : (ResponseReader) -> SearchResultFragment.Detail {
    /**
     * @return an instance of  [SearchResultFragment.Detail] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): SearchResultFragment.Detail = SearchResultFragment.Detail(
        __typename = reader.readString(SearchResultFragment.Detail.RESPONSE_FIELDS[0])!!,
        
        detailMedia = reader.readFragment<SearchResultFragment.Media>(SearchResultFragment.Detail.RESPONSE_FIELDS[1]) { reader ->
          LifeInsuranceAsDataReader(reader)
        },
        
        detailOwner = reader.readFragment<SearchResultFragment.Owner>(SearchResultFragment.Detail.RESPONSE_FIELDS[2]) { reader ->
          LifeInsuranceAsNgWealthErrorReader(reader)
        }
        
    )
}
