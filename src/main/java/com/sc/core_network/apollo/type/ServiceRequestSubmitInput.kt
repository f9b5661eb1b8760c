/*
 * Marshals a service request submission; both fields are required, so formId is always written as
 * a string and value always goes to the writer as the custom JSON type.
 */
package com.sc.core_network.apollo.type

import com.sc.core_network.adapter.JsonMapper

import eqwhbtf.an_2
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller



/**
 * Service request Submit Input
 */
internal data class ServiceRequestSubmitInput(
  val formId: String,
  val value: JsonMapper
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      writer.writeString(an_2.a(12086), formId)
      writer.writeCustom(an_2.a(12087), CustomType.JSON, this@ServiceRequestSubmitInput.value)
    }
  }
}
