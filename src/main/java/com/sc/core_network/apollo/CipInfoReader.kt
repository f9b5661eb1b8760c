/*
 * Builds the error branch of a CIP result from a required typename and a required error fragment,
 * which NgWealthErrorFieldsReader decodes. CipRecordReader uses it for field 2.
 */
package com.sc.core_network.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object CipInfoReader : Function1<ResponseReader, GetCipQuery.AsNgWealthError> {
  public override fun invoke(reader: ResponseReader): GetCipQuery.AsNgWealthError =
      GetCipQuery.AsNgWealthError(
      reader.readString(GetCipQuery.AsNgWealthError.FIELDS[0])!!,
      GetCipQuery.AsNgWealthError.Fragments(
          reader.readObject(GetCipQuery.AsNgWealthError.Fragments.FIELDS[0],
          NgWealthErrorFieldsReader)!!
      )
  )
}
