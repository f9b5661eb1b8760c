/*
 * Marshals a statement request whose document type and nested estatement are both optional and
 * skipped unless defined.
 */
package com.sc.core_network.apollo.type

import eqwhbtf.an_2
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller



data class StatementRequestVO(
  val documentType: Input<String?> = Input.absent(),
  val estatement: Input<StatementVO?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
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
