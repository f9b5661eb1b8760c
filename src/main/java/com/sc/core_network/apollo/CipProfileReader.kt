/*
 * Builds the customer investment profile branch of a CIP result from a required typename and a
 * required fragment, which CipFieldsReader decodes. CipRecordReader calls it for field 1.
 */
package com.sc.core_network.apollo

import com.apollographql.apollo.api.internal.ResponseReader


internal object CipProfileReader : Function1<ResponseReader, GetCipQuery.AsCustomerInvestmentProfile> {
  public override fun invoke(reader: ResponseReader): GetCipQuery.AsCustomerInvestmentProfile =
      GetCipQuery.AsCustomerInvestmentProfile(
      reader.readString(GetCipQuery.AsCustomerInvestmentProfile.FIELDS[0])!!,
      GetCipQuery.AsCustomerInvestmentProfile.Fragments(
          reader.readObject(GetCipQuery.AsCustomerInvestmentProfile.Fragments.FIELDS[0],
          CipFieldsReader)!!
      )
  )
}
