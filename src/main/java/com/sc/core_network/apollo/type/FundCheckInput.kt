/*
 * Builds a GraphQL input of five optional string fields and turns it into a marshaller that writes
 * each field to an InputMarshaller writer. Each Optional keeps a defined flag apart from its
 * value, so an unset field is skipped while a defined null is still passed to writeString. Field
 * keys are fetched from StringLookup by numeric id.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Every field defaults to Optional(null, false), so a bare FundCheckInput() marshals with no
 * fields written.
 */
data class FundCheckInput(
  val countryCode: Input<String> = Input.absent(),
  val bizEntity: Input<String> = Input.absent(),
  val custId: Input<String> = Input.absent(),
  val portfolioCd: Input<String> = Input.absent(),
  val transactors: Input<String> = Input.absent()
) : InputType {
  // Only fields that were explicitly defined are written.
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    if (countryCode.defined) {
      writer.writeString(StringLookup.get(5155), countryCode.value)
    }
    if (bizEntity.defined) {
      writer.writeString(StringLookup.get(5156), bizEntity.value)
    }
    if (custId.defined) {
      writer.writeString(StringLookup.get(5157), custId.value)
    }
    if (portfolioCd.defined) {
      writer.writeString(StringLookup.get(5158), portfolioCd.value)
    }
    if (transactors.defined) {
      writer.writeString(StringLookup.get(5159), transactors.value)
    }
  }
}
