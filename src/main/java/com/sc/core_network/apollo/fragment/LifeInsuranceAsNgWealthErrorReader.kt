/*
 * Builds AsNgWealthError by reading the type name and a required NgWealthErrorFields fragment. The
 * fragment is parsed through NgWealthErrorFieldsReader and wrapped in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object LifeInsuranceAsNgWealthErrorReader : (ResponseReader) -> SearchResultFragment.Owner {
    /**
     * @return an instance of  [SearchResultFragment.Owner] mapped from the field group [reader].
     */
    override fun invoke(reader: ResponseReader): SearchResultFragment.Owner = SearchResultFragment.Owner(
        __typename = reader.readString(SearchResultFragment.Owner.RESPONSE_FIELDS[0])!!,
        ownerRef = SearchResultFragment.Owner.OwnerFragmentRef(
            ngWealthErrorFields = reader.readFragment<NgWealthErrorFields>(SearchResultFragment.Owner.OwnerFragmentRef.RESPONSE_FIELDS[0]) { reader ->
                NgWealthErrorFieldsReader(reader)
            }!!
        )
    )
}
