/*
 * Builds the customer investment profile branch of a CIP result from a required typename and a
 * required fragment, which CipFieldsReader decodes. CipRecordReader calls it for field 1.
 */
package com.sc.core_network.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object CipProfileReader : Function1<ResponseReader, GetCipQuery.CipProfile> {
  public override fun invoke(reader: ResponseReader): GetCipQuery.CipProfile =
      GetCipQuery.CipProfile(
      reader.readString(GetCipQuery.CipProfile.FIELDS[0])!!,
      GetCipQuery.CipProfile.CipProfileFragment(
          reader.readFragment(GetCipQuery.CipProfile.CipProfileFragment.FIELDS[0],
          CipFieldsReader)!!
      )
  )
}
