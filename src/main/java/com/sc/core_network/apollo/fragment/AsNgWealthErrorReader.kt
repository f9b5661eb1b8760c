/*
 * Reads the error branch of the holdings union: the type name, then the NgWealthErrorFields
 * fragment through NgWealthErrorFieldsReader, wrapped in AsNgWealthError.Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object AsNgWealthErrorReader : Function1<ResponseReader, InvestmentAccountSectionFields.AsNgWealthError> {
  override fun invoke(reader: ResponseReader): InvestmentAccountSectionFields.AsNgWealthError {
    val __typename = reader.readString(InvestmentAccountSectionFields.AsNgWealthError.responseFields[0])!!
    // Once this branch is read, the error fragment is mandatory, and a null result throws through
    // !!.
    val ngWealthErrorFields = reader.readFragment<NgWealthErrorFields>(InvestmentAccountSectionFields.AsNgWealthError.Fragments.responseFields[0])
        { reader ->
      NgWealthErrorFieldsReader(reader)
    }!!
    val ngWealthErrorFragments: InvestmentAccountSectionFields.AsNgWealthError.Fragments =
        InvestmentAccountSectionFields.AsNgWealthError.Fragments(ngWealthErrorFields)

    return InvestmentAccountSectionFields.AsNgWealthError(__typename, ngWealthErrorFragments)
  }
}
