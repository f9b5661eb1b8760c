/*
 * Builds AsGeneralInsuranceData by reading its type name and then wrapping a required
 * GeneralInsuranceData fragment in Fragments. The fragment's fields are parsed by
 * GeneralInsuranceDataReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object GeneralInsuranceAsReader : (ResponseReader) -> SearchResultFragment.ContentItem {
    /**
     * @return an instance of  [SearchResultFragment.ContentItem] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): SearchResultFragment.ContentItem = SearchResultFragment.ContentItem(
        __typename = reader.readString(SearchResultFragment.ContentItem.RESPONSE_FIELDS[0])!!,
        item = SearchResultFragment.ContentItem.FragmentRef(
            generalInsuranceData = reader.readFragment<GeneralInsuranceData>(SearchResultFragment.ContentItem.FragmentRef.RESPONSE_FIELDS[0]) { reader ->
                GeneralInsuranceDataReader(reader)
            }!!
        )
    )
}
