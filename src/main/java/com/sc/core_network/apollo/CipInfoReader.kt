/*
 * Builds the error branch of a CIP result from a required typename and a required error fragment,
 * which NgWealthErrorFieldsReader decodes. CipRecordReader uses it for field 2.
 */
package com.sc.core_network.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object CipInfoReader : Function1<ResponseReader, GetCipQuery.CipInfo> {
  public override fun invoke(reader: ResponseReader): GetCipQuery.CipInfo =
      GetCipQuery.CipInfo(
      reader.readString(GetCipQuery.CipInfo.FIELDS[0])!!,
      GetCipQuery.CipInfo.CipInfoFragment(
          reader.readFragment(GetCipQuery.CipInfo.CipInfoFragment.FIELDS[0],
          NgWealthErrorFieldsReader)!!
      )
  )
}
