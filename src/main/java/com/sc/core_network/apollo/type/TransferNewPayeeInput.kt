/*
 * Defines the GraphQL input for a transfer to a new payee. Only accountNumber and action are
 * required; every other field is an Input wrapper that defaults to absent. The marshaller walks
 * the fields in declaration order, writing the required ones unconditionally and the optional ones
 * only when they are defined. toString joins the same fields, separated by looked-up text pieces,
 * with a StringBuilder.
 */
package com.sc.core_network.apollo.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

import crypto.StringLookup

/**
 * Constructing with only the two required values yields a payload of exactly two keys, since the
 * other thirteen fields stay absent.
 */
data class TransferNewPayeeInput(
  val firstName: Input<String> = Input.absent(),
  val middleName: Input<String> = Input.absent(),
  val lastName: Input<String> = Input.absent(),
  val nickName: Input<String> = Input.absent(),
  val payeeType: Input<String> = Input.absent(),
  val payeeCountry: Input<String> = Input.absent(),
  val accountNumber: String,
  val accountCurrency: Input<String> = Input.absent(),
  val accountTypeCode: Input<String> = Input.absent(),
  val address1: Input<String> = Input.absent(),
  val address2: Input<String> = Input.absent(),
  val address3: Input<String> = Input.absent(),
  val bankName: Input<String> = Input.absent(),
  val bankCountry: Input<String> = Input.absent(),
  val action: String,
) : InputType {
  override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        // Each optional block follows the same rule: an absent Input leaves its key out of the
        // payload, while a defined one is written even if its value is null.
        if (firstName.defined) {
          writer.writeString(StringLookup.get(16237), firstName.value)
        }
        if (middleName.defined) {
          writer.writeString(StringLookup.get(16238), middleName.value)
        }
        if (lastName.defined) {
          writer.writeString(StringLookup.get(16239), lastName.value)
        }
        if (nickName.defined) {
          writer.writeString(StringLookup.get(16240), nickName.value)
        }
        if (payeeType.defined) {
          writer.writeString(StringLookup.get(16241), payeeType.value)
        }
        if (payeeCountry.defined) {
          writer.writeString(StringLookup.get(16242), payeeCountry.value)
        }
        // accountNumber is a non-null String, so it is written on every call with no defined
        // check.
        writer.writeString(StringLookup.get(16243), accountNumber)
        if (accountCurrency.defined) {
          writer.writeString(StringLookup.get(16244), accountCurrency.value)
        }
        if (accountTypeCode.defined) {
          writer.writeString(StringLookup.get(16245), accountTypeCode.value)
        }
        if (address1.defined) {
          writer.writeString(StringLookup.get(16246), address1.value)
        }
        if (address2.defined) {
          writer.writeString(StringLookup.get(16247), address2.value)
        }
        if (address3.defined) {
          writer.writeString(StringLookup.get(16248), address3.value)
        }
        if (bankName.defined) {
          writer.writeString(StringLookup.get(16249), bankName.value)
        }
        if (bankCountry.defined) {
          writer.writeString(StringLookup.get(16250), bankCountry.value)
        }
        // action is written last, also unconditionally, matching its required constructor
        // parameter.
        writer.writeString(StringLookup.get(16251), action)
      }
    }

  /**
   * Alternates a looked-up separator with each property in declaration order; optional fields are
   * appended through the Input wrapper's own toString, not as their raw values.
   */
  override fun toString(): String {
    val builder =
        StringBuilder(StringLookup.get(34260))
    builder.append(firstName)
    builder.append(StringLookup.get(34261))
    builder.append(middleName)
    builder.append(StringLookup.get(34262))
    builder.append(lastName)
    builder.append(StringLookup.get(34263))
    builder.append(nickName)
    builder.append(StringLookup.get(34264))
    builder.append(payeeType)
    builder.append(StringLookup.get(34265))
    builder.append(payeeCountry)
    builder.append(StringLookup.get(34266))
    // The required fields are appended as plain strings, unlike the wrapped fields around them.
    builder.append(accountNumber)
    builder.append(StringLookup.get(34267))
    builder.append(accountCurrency)
    builder.append(StringLookup.get(34268))
    builder.append(accountTypeCode)
    builder.append(StringLookup.get(34269))
    builder.append(address1)
    builder.append(StringLookup.get(34270))
    builder.append(address2)
    builder.append(StringLookup.get(34271))
    builder.append(address3)
    builder.append(StringLookup.get(34272))
    builder.append(bankName)
    builder.append(StringLookup.get(34273))
    builder.append(bankCountry)
    builder.append(StringLookup.get(34274))
    builder.append(action)
    // A closing piece follows the last property before the text is returned.
    builder.append(StringLookup.get(34275))
    return builder.toString()
  }
}
