/*
 * Builds a GraphQL input of five optional string fields and turns it into a marshaller that writes
 * each field to an InputMarshaller writer. Each Optional keeps a defined flag apart from its
 * value, so an unset field is skipped while a defined null is still passed to writeString. Field
 * keys are fetched from StringLookup by numeric id.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import o7.GraphQLInput
import o7.Optional
import apollo.reader.InputMarshaller

/**
 * Every field defaults to Optional(null, false), so a bare FundCheckInput() marshals with no
 * fields written.
 */
data class FundCheckInput(
  val countryCode: Optional<String> = Optional(null, false),
  val bizEntity: Optional<String> = Optional(null, false),
  val custId: Optional<String> = Optional(null, false),
  val portfolioCd: Optional<String> = Optional(null, false),
  val transactors: Optional<String> = Optional(null, false)
) : GraphQLInput {
  // Only fields that were explicitly defined are written.
  override fun marshaller(): InputMarshaller = InputMarshaller { writer ->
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
