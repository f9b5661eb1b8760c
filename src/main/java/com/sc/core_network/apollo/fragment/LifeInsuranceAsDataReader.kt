/*
 * Builds AsLifeInsuranceData by reading the type name and then a required LifeInsuranceData
 * fragment. That fragment is delegated to LifeInsuranceDataReader and placed in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object LifeInsuranceAsDataReader : (ResponseReader) -> SearchResultFragment.Media {
    /**
     * @return an instance of  [SearchResultFragment.Media] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): SearchResultFragment.Media = SearchResultFragment.Media(
        __typename = reader.readString(SearchResultFragment.Media.RESPONSE_FIELDS[0])!!,
        image = SearchResultFragment.Media.Image2(
            policyGroup = reader.readFragment<PolicyGroup>(SearchResultFragment.Media.Image2.RESPONSE_FIELDS[0]) { reader ->
                LifeInsuranceDataReader(reader)
            }!!
        )
    )
}
