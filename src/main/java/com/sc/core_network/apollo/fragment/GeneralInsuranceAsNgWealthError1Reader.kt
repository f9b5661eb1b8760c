/*
 * Builds AsNgWealthError1 by reading its type name and a required error-fields fragment. The
 * fragment is parsed by NgWealthErrorFieldsAltReader and wrapped in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object GeneralInsuranceAsNgWealthError1Reader : (ResponseReader) -> SearchResultFragment.Publisher {
    /**
     * @return an instance of  [SearchResultFragment.Publisher] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): SearchResultFragment.Publisher = SearchResultFragment.Publisher(
        __typename = reader.readString(SearchResultFragment.Publisher.RESPONSE_FIELDS[0])!!,
        publisherRef = SearchResultFragment.Publisher.PublisherFragmentRef(
            ngWealthErrorFields = reader.readFragment<NgWealthErrorFields>(SearchResultFragment.Publisher.PublisherFragmentRef.RESPONSE_FIELDS[0]) { reader ->
                NgWealthErrorFieldsAltReader(reader)
            }!!
        )
    )
}
