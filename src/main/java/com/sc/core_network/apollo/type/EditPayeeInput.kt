/*
 * Holds the inputs for editing a payee and turns them into writer calls. Each optional field pairs
 * a value in a with a flag in b. The object returned by marshaller() writes the fields in
 * declaration order. Each field's key comes from StringDecryptor.decrypt with its own fixed
 * number.
 */
package com.sc.core_network.apollo.type

import crypto.StringDecryptor
import o7.h_2
import o7.i_2
import apollo.reader.e_2
import apollo.reader.f_2

/**
 * Only payeeId is required. Every other field defaults to h_2(null, false) and is passed to the
 * writer only when its b flag is true.
 */
data class EditPayeeInput(
  val payeeId: String,
  val payeeName: h_2<String?> = h_2(null, false),
  val nickName: h_2<String?> = h_2(null, false),
  val payeeType: h_2<String?> = h_2(null, false),
  val firstName: h_2<String?> = h_2(null, false),
  val lastName: h_2<String?> = h_2(null, false),
  val payeeCountry: h_2<String?> = h_2(null, false),
  val city: h_2<String?> = h_2(null, false),
  val address1: h_2<String?> = h_2(null, false),
  val address2: h_2<String?> = h_2(null, false),
  val address3: h_2<String?> = h_2(null, false),
  val postCode: h_2<String?> = h_2(null, false),
  val payeeBankAccountType: h_2<String?> = h_2(null, false),
  val state: h_2<String?> = h_2(null, false),
  val mobileNumber: h_2<String?> = h_2(null, false),
  val nationalId: h_2<String?> = h_2(null, false)
) : i_2 {
  // Writes payeeId always and every other field only when it was set.
  override fun marshaller(): e_2 = object : e_2 {
    // Each h call takes a key from StringDecryptor.decrypt and the field's value. The key numbers
    // run from 5023 to 5038 in the same order as the fields.
    override fun a(writer: f_2) {
      writer.h(StringDecryptor.decrypt(5023), payeeId)
      // The check is on b, not on whether a is null, so a field whose flag is set reaches h even
      // when its value is null.
      if (payeeName.b) {
        writer.h(StringDecryptor.decrypt(5024), payeeName.a)
      }

      if (nickName.b) {
        writer.h(StringDecryptor.decrypt(5025), nickName.a)
      }

      if (payeeType.b) {
        writer.h(StringDecryptor.decrypt(5026), payeeType.a)
      }

      if (firstName.b) {
        writer.h(StringDecryptor.decrypt(5027), firstName.a)
      }

      if (lastName.b) {
        writer.h(StringDecryptor.decrypt(5028), lastName.a)
      }

      if (payeeCountry.b) {
        writer.h(StringDecryptor.decrypt(5029), payeeCountry.a)
      }

      if (city.b) {
        writer.h(StringDecryptor.decrypt(5030), city.a)
      }

      if (address1.b) {
        writer.h(StringDecryptor.decrypt(5031), address1.a)
      }

      if (address2.b) {
        writer.h(StringDecryptor.decrypt(5032), address2.a)
      }

      if (address3.b) {
        writer.h(StringDecryptor.decrypt(5033), address3.a)
      }

      if (postCode.b) {
        writer.h(StringDecryptor.decrypt(5034), postCode.a)
      }

      if (payeeBankAccountType.b) {
        writer.h(StringDecryptor.decrypt(5035), payeeBankAccountType.a)
      }

      if (state.b) {
        writer.h(StringDecryptor.decrypt(5036), state.a)
      }

      if (mobileNumber.b) {
        writer.h(StringDecryptor.decrypt(5037), mobileNumber.a)
      }

      // nationalId is written last, under key 5038.
      if (nationalId.b) {
        writer.h(StringDecryptor.decrypt(5038), nationalId.a)
      }
    }
  }
}
