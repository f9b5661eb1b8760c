/*
 * Reads the error branch of the holdings union: the type name, then the NgWealthErrorFields
 * fragment through NgWealthErrorFieldsReader, wrapped in AsNgWealthError.Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsNgWealthErrorReader : Function1<ResponseReader, DashboardData.Summary2> {
  override fun invoke(reader: ResponseReader): DashboardData.Summary2 {
    val __typename = reader.readString(DashboardData.Summary2.responseFields[0])!!
    // Once this branch is read, the error fragment is mandatory, and a null result throws through
    // !!.
    val ngWealthErrorFields = reader.readFragment<NgWealthErrorFields>(DashboardData.Summary2.SummaryFragment.responseFields[0])
        { reader ->
      NgWealthErrorFieldsReader(reader)
    }!!
    val ngWealthErrorFragments: DashboardData.Summary2.SummaryFragment =
        DashboardData.Summary2.SummaryFragment(ngWealthErrorFields)

    return DashboardData.Summary2(__typename, ngWealthErrorFragments)
  }
}
