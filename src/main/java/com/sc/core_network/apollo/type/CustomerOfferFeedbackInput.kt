package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import crypto.StringLookup

/**
 * name and outcome have no defaults and are always written; the other fields are optional and
 * appear in the output only when defined.
 */
data class CustomerOfferFeedbackInput(
  val name: String,
  val group: Input<String> = Input.absent(),
  val interactionId: Input<String> = Input.absent(),
  val issue: Input<String> = Input.absent(),
  val placement: Input<String> = Input.absent(),
  val rank: Input<Int> = Input.absent(),
  val outcome: OutcomeType
) : InputType {
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
    writer.writeString(StringLookup.get(3809), name)
    if (group.defined) {
      writer.writeString(StringLookup.get(3810), group.value)
    }
    if (interactionId.defined) {
      writer.writeString(StringLookup.get(3811), interactionId.value)
    }
    if (issue.defined) {
      writer.writeString(StringLookup.get(3812), issue.value)
    }
    if (placement.defined) {
      writer.writeString(StringLookup.get(3813), placement.value)
    }
    if (rank.defined) {
      // rank is the only numeric field, so it goes out through writeInt rather than writeString.
      writer.writeInt(StringLookup.get(3814), rank.value)
    }
    // The enum is sent as its rawValue string, so renaming the Kotlin constant leaves the request
    // unchanged; only a change to rawValue alters what is sent.
    writer.writeString(StringLookup.get(3815), outcome.rawValue)
  }
}
