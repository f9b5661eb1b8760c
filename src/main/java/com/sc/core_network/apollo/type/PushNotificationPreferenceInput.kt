/*
 * Writes push notification preferences as two optional booleans, each sent only when defined, with
 * keys from StringLookup by a numeric id.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

data class PushNotificationPreferenceInput(
  val bankingAlert: Input<Boolean?> = Input.absent(),
  val marketingAlert: Input<Boolean?> = Input.absent()
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller { writer ->
      // 任意項目は値が設定されている場合のみ書き出す
      if (bankingAlert.defined) {
        // A defined null is passed to writeBoolean, while an undefined flag writes nothing.
        writer.writeBoolean(StringLookup.lookup(16505), bankingAlert.value)
      }
      if (marketingAlert.defined) {
        writer.writeBoolean(StringLookup.lookup(16506), marketingAlert.value)
      }
    }
  }
}
