/*
 * Builds a LastUpdateDate from the string at fields[0] plus a DateFields fragment, read by
 * DateFieldsReader and wrapped in Fragments.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object InvestmentAccountFieldsLastUpdateDateReader : Function1<ResponseReader, InvestmentAccountFields.LastUpdateDate> {
  override fun invoke(reader: ResponseReader): InvestmentAccountFields.LastUpdateDate {
    val r = InvestmentAccountFields.LastUpdateDate.fields

    val typename = reader.readString(r[0])!!
    // A missing fragment hits the !! and throws, so this reader never builds a LastUpdateDate with
    // a null fragment.
    val fragments = reader.readFragment(InvestmentAccountFields.LastUpdateDate.Fragments.fields[0]) { reader ->
          DateFieldsReader(reader)
      }!!.let { dateFields ->
    InvestmentAccountFields.LastUpdateDate.Fragments(dateFields)
    }
    return InvestmentAccountFields.LastUpdateDate(
typename, fragments
)
  }
}
