/*
 * Holds the inputs for editing a payee and turns them into writer calls. Each optional field pairs
 * a value in a with a flag in b. The object returned by marshaller() writes the fields in
 * declaration order. Each field's key comes from StringDecryptor.decrypt with its own fixed
 * number.
 */
package com.sc.core_network.apollo.type

import crypto.StringDecryptor
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * Only payeeId is required. Every other field defaults to h_2(null, false) and is passed to the
 * writer only when its b flag is true.
 */
data class EditPayeeInput(
  val payeeId: String,
  val payeeName: Input<String?> = Input.absent(),
  val nickName: Input<String?> = Input.absent(),
  val payeeType: Input<String?> = Input.absent(),
  val firstName: Input<String?> = Input.absent(),
  val lastName: Input<String?> = Input.absent(),
  val payeeCountry: Input<String?> = Input.absent(),
  val city: Input<String?> = Input.absent(),
  val address1: Input<String?> = Input.absent(),
  val address2: Input<String?> = Input.absent(),
  val address3: Input<String?> = Input.absent(),
  val postCode: Input<String?> = Input.absent(),
  val payeeBankAccountType: Input<String?> = Input.absent(),
  val state: Input<String?> = Input.absent(),
  val mobileNumber: Input<String?> = Input.absent(),
  val nationalId: Input<String?> = Input.absent()
) : InputType {
  // Writes payeeId always and every other field only when it was set.
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
    // Each h call takes a key from StringDecryptor.decrypt and the field's value. The key numbers
    // run from 5023 to 5038 in the same order as the fields.
    override fun marshal(writer: InputFieldWriter) {
      writer.writeString(StringDecryptor.decrypt(5023), payeeId)
      // The check is on b, not on whether a is null, so a field whose flag is set reaches h even
      // when its value is null.
      if (payeeName.defined) {
        writer.writeString(StringDecryptor.decrypt(5024), payeeName.value)
      }

      if (nickName.defined) {
        writer.writeString(StringDecryptor.decrypt(5025), nickName.value)
      }

      if (payeeType.defined) {
        writer.writeString(StringDecryptor.decrypt(5026), payeeType.value)
      }

      if (firstName.defined) {
        writer.writeString(StringDecryptor.decrypt(5027), firstName.value)
      }

      if (lastName.defined) {
        writer.writeString(StringDecryptor.decrypt(5028), lastName.value)
      }

      if (payeeCountry.defined) {
        writer.writeString(StringDecryptor.decrypt(5029), payeeCountry.value)
      }

      if (city.defined) {
        writer.writeString(StringDecryptor.decrypt(5030), city.value)
      }

      if (address1.defined) {
        writer.writeString(StringDecryptor.decrypt(5031), address1.value)
      }

      if (address2.defined) {
        writer.writeString(StringDecryptor.decrypt(5032), address2.value)
      }

      if (address3.defined) {
        writer.writeString(StringDecryptor.decrypt(5033), address3.value)
      }

      if (postCode.defined) {
        writer.writeString(StringDecryptor.decrypt(5034), postCode.value)
      }

      if (payeeBankAccountType.defined) {
        writer.writeString(StringDecryptor.decrypt(5035), payeeBankAccountType.value)
      }

      if (state.defined) {
        writer.writeString(StringDecryptor.decrypt(5036), state.value)
      }

      if (mobileNumber.defined) {
        writer.writeString(StringDecryptor.decrypt(5037), mobileNumber.value)
      }

      // nationalId is written last, under key 5038.
      if (nationalId.defined) {
        writer.writeString(StringDecryptor.decrypt(5038), nationalId.value)
      }
    }
  }
}
