/*
 * Reads the GeneralInsurance member of InsuranceDetails. The reader takes its type name, then two
 * type-conditioned fragments: one for the data shape and one for the error shape. Each fragment is
 * handed to a separate reader object.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object GeneralInsuranceReader : (ResponseReader) -> SearchResultFragment.Related {
    /**
     * @return an instance of  [SearchResultFragment.Related] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): SearchResultFragment.Related = SearchResultFragment.Related(
        __typename = reader.readString(SearchResultFragment.Related.RESPONSE_FIELDS[0])!!,
        
        relatedItem = reader.readFragment<SearchResultFragment.ContentItem>(SearchResultFragment.Related.RESPONSE_FIELDS[1]) { reader ->
          GeneralInsuranceAsReader(reader)
        },
        
        relatedRef = reader.readFragment<SearchResultFragment.Publisher>(SearchResultFragment.Related.RESPONSE_FIELDS[2]) { reader ->
          GeneralInsuranceAsNgWealthError1Reader(reader)
        }
        
    )
}
