/*
 * Marshals statement preference changes for one account; the two indicators are optional and
 * written only when defined, while accountId is required and always written last.
 */
package com.sc.core_network.apollo.type

import eqwhbtf.an_2
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller



data class StatementPreferenceInput(
  val paperStatementIndicator: Input<String?> = Input.absent(),
  val electronicStatementIndicator: Input<Boolean?> = Input.absent(),
  val accountId: String
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      if (paperStatementIndicator.defined) {
        writer.writeString(an_2.a(29610), paperStatementIndicator.value)
      }
      if (electronicStatementIndicator.defined) {
        writer.writeBoolean(an_2.a(29611), electronicStatementIndicator.value)
      }
      // Written unconditionally, so an input with neither indicator defined still sends the
      // account id on its own.
      writer.writeString(an_2.a(29612), accountId)
    }
  }
}
