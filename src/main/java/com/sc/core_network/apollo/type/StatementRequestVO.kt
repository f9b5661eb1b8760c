/*
 * Marshals a statement request whose document type and nested estatement are both optional and
 * skipped unless defined.
 */
package com.sc.core_network.apollo.type

import eqwhbtf.an_2

import graphql.GraphQLInput
import graphql.Optional

import apollo.reader.InputMarshaller

data class StatementRequestVO(
  val documentType: Optional<String?> = Optional(null, false),
  val estatement: Optional<StatementVO?> = Optional(null, false)
) : GraphQLInput {
  override fun marshaller(): InputMarshaller {
    return InputMarshaller { writer ->
      if (documentType.defined) {
        writer.writeString(an_2.a(23384), documentType.value)
      }
      if (estatement.defined) {
        // The nested StatementVO supplies its own marshaller for the object body, and a defined
        // null estatement passes null instead.
        writer.writeObject(an_2.a(23385), estatement.value?.marshaller())
      }
    }
  }
}
