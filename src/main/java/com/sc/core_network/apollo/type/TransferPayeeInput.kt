/*
 * Holds the fields of a payee record to be sent as a GraphQL input object and serializes them
 * through an InputMarshaller. Only payeeId is mandatory. Every other field is wrapped in Optional,
 * whose present flag decides whether marshaller() emits that key at all: a field left at its
 * default is omitted, while one marked present with a null value is still passed to the writer as
 * null. The institutions list is handed to InstitutionsWriter, which writes each nested input in
 * order. Field keys and toString labels are fetched from StringLookup by numeric id rather than
 * written as literals, and equals and hashCode walk all 25 fields in constructor order.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * Although declared as a data class, it overrides toString, equals and hashCode itself, so the
 * bodies below are what run; copy and the componentN functions still come from the data modifier.
 */
data class TransferPayeeInput(
  val payeeId: String,
  val bankName: Input<String?> = Input.absent(),
  val firstName: Input<String?> = Input.absent(),
  val middleName: Input<String?> = Input.absent(),
  val lastName: Input<String?> = Input.absent(),
  val nickName: Input<String?> = Input.absent(),
  val payeeType: Input<String?> = Input.absent(),
  val payeeCategory: Input<String?> = Input.absent(),
  val accountNumber: Input<String?> = Input.absent(),
  val accountCurrency: Input<String?> = Input.absent(),
  val address1: Input<String?> = Input.absent(),
  val address2: Input<String?> = Input.absent(),
  val address3: Input<String?> = Input.absent(),
  val city: Input<String?> = Input.absent(),
  val state: Input<String?> = Input.absent(),
  val postCode: Input<String?> = Input.absent(),
  val payeeCountry: Input<String?> = Input.absent(),
  val payeeCountryName: Input<String?> = Input.absent(),
  val isResident: Input<String?> = Input.absent(),
  val nationality: Input<String?> = Input.absent(),
  val isFavourite: Input<String?> = Input.absent(),
  val institutions: Input<List<TransferPayeeInstitutionInput>?> = Input.absent(),
  val isRegisteredPayee: Input<String?> = Input.absent(),
  val action: Input<String?> = Input.absent(),
  val payeeName: Input<String?> = Input.absent()
) : InputType {
  // Writes fields in constructor order, each optional one guarded by its present flag; an input
  // built with only payeeId and city set therefore produces exactly two writes, the id key first
  // and then the city key.
  override fun marshaller(): InputFieldMarshaller {
    return InputFieldMarshaller.invoke { with(it) {
      // Each field has its own key id, consecutive in constructor order starting here, so adding
      // or reordering a property means keeping its id paired with the right value.
      writeString(StringLookup.lookup(0x89cb), payeeId)
      // Checking present rather than value != null keeps "absent" and "explicit null" distinct: a
      // present field with a null value still reaches writeString, carrying null.
      if (bankName.defined) {
        writeString(StringLookup.lookup(0x89cc), bankName.value)
      }
      if (firstName.defined) {
        writeString(StringLookup.lookup(0x89cd), firstName.value)
      }
      if (middleName.defined) {
        writeString(StringLookup.lookup(0x89ce), middleName.value)
      }
      if (lastName.defined) {
        writeString(StringLookup.lookup(0x89cf), lastName.value)
      }
      if (nickName.defined) {
        writeString(StringLookup.lookup(0x89d0), nickName.value)
      }
      if (payeeType.defined) {
        writeString(StringLookup.lookup(0x89d1), payeeType.value)
      }
      if (payeeCategory.defined) {
        writeString(StringLookup.lookup(0x89d2), payeeCategory.value)
      }
      if (accountNumber.defined) {
        writeString(StringLookup.lookup(0x89d3), accountNumber.value)
      }
      if (accountCurrency.defined) {
        writeString(StringLookup.lookup(0x89d4), accountCurrency.value)
      }
      if (address1.defined) {
        writeString(StringLookup.lookup(0x89d5), address1.value)
      }
      if (address2.defined) {
        writeString(StringLookup.lookup(0x89d6), address2.value)
      }
      if (address3.defined) {
        writeString(StringLookup.lookup(0x89d7), address3.value)
      }
      if (city.defined) {
        writeString(StringLookup.lookup(0x89d8), city.value)
      }
      if (state.defined) {
        writeString(StringLookup.lookup(0x89d9), state.value)
      }
      if (postCode.defined) {
        writeString(StringLookup.lookup(0x89da), postCode.value)
      }
      if (payeeCountry.defined) {
        writeString(StringLookup.lookup(0x89db), payeeCountry.value)
      }
      if (payeeCountryName.defined) {
        writeString(StringLookup.lookup(0x89dc), payeeCountryName.value)
      }
      if (isResident.defined) {
        writeString(StringLookup.lookup(0x89dd), isResident.value)
      }
      if (nationality.defined) {
        writeString(StringLookup.lookup(0x89de), nationality.value)
      }
      if (isFavourite.defined) {
        writeString(StringLookup.lookup(0x89df), isFavourite.value)
      }
      if (institutions.defined) {
        // When the list is present but null, the safe call short-circuits and writeList receives
        // null rather than a writer; a non-null list is wrapped in InstitutionsWriter, and an
        // empty list yields a writer that writes no items.
        writeList(StringLookup.lookup(0x89e0), institutions.value?.let { InstitutionsWriter(it) })
      }
      if (isRegisteredPayee.defined) {
        writeString(StringLookup.lookup(0x89e1), isRegisteredPayee.value)
      }
      if (action.defined) {
        writeString(StringLookup.lookup(0x89e2), action.value)
      }
      if (payeeName.defined) {
        writeString(StringLookup.lookup(0x89e3), payeeName.value)
      }
    } }
  }

  // Copies every property into a local, then appends labels and values to one StringBuilder.
  // payeeId and bankName are appended directly, the middle fields go to c_2.b two at a time with
  // their labels, and the last field goes to d_2.a, whose return value becomes the result.
  override fun toString(): String {
    val payeeId0: String = payeeId
    val bankName0: Input<String?> = bankName
    val firstName0: Input<String?> = firstName
    val middleName0: Input<String?> = middleName
    val lastName0: Input<String?> = lastName
    val nickName0: Input<String?> = nickName
    val payeeType0: Input<String?> = payeeType
    val payeeCategory0: Input<String?> = payeeCategory
    val accountNumber0: Input<String?> = accountNumber
    val accountCurrency0: Input<String?> = accountCurrency
    val address10: Input<String?> = address1
    val address20: Input<String?> = address2
    val address30: Input<String?> = address3
    val city0: Input<String?> = city
    val state0: Input<String?> = state
    val postCode0: Input<String?> = postCode
    val payeeCountry0: Input<String?> = payeeCountry
    val payeeCountryName0: Input<String?> = payeeCountryName
    val isResident0: Input<String?> = isResident
    val nationality0: Input<String?> = nationality
    val isFavourite0: Input<String?> = isFavourite
    val institutions0: Input<List<TransferPayeeInstitutionInput>?> = institutions
    val isRegisteredPayee0: Input<String?> = isRegisteredPayee
    val action0: Input<String?> = action
    val payeeName0: Input<String?> = payeeName
    val builder = StringBuilder()
    builder.append(StringLookup.lookup(0xb75c))
    builder.append(payeeId0)
    builder.append(StringLookup.lookup(0xb75d))
    builder.append(bankName0)
    builder.append(StringLookup.lookup(0xb75e))
    builder.append(firstName0).append(StringLookup.lookup(0xb75f)).append(middleName0).append(StringLookup.lookup(0xb760))
    builder.append(lastName0).append(StringLookup.lookup(0xb761)).append(nickName0).append(StringLookup.lookup(0xb762))
    builder.append(payeeType0).append(StringLookup.lookup(0xb763)).append(payeeCategory0).append(StringLookup.lookup(0xb764))
    builder.append(accountNumber0).append(StringLookup.lookup(0xb765)).append(accountCurrency0).append(StringLookup.lookup(0xb766))
    builder.append(address10).append(StringLookup.lookup(0xb767)).append(address20).append(StringLookup.lookup(0xb768))
    builder.append(address30).append(StringLookup.lookup(0xb769)).append(city0).append(StringLookup.lookup(0xb76a))
    builder.append(state0).append(StringLookup.lookup(0xb76b)).append(postCode0).append(StringLookup.lookup(0xb76c))
    builder.append(payeeCountry0).append(StringLookup.lookup(0xb76d)).append(payeeCountryName0).append(StringLookup.lookup(0xb76e))
    builder.append(isResident0).append(StringLookup.lookup(0xb76f)).append(nationality0).append(StringLookup.lookup(0xb770))
    builder.append(isFavourite0).append(StringLookup.lookup(0xb771)).append(institutions0).append(StringLookup.lookup(0xb772))
    builder.append(isRegisteredPayee0).append(StringLookup.lookup(0xb773)).append(action0).append(StringLookup.lookup(0xb774))
    // The returned text comes from d_2.a, not from builder.toString() here, so any change to how
    // the string is finished has to go through that call.
    return builder.append(payeeName0).append(StringLookup.lookup(0xb775)).toString()
  }

  // Compares the same 25 properties as the constructor, in the same order, and returns false at
  // the first difference; whether two Optionals match is decided by Optional's own equals.
  override fun equals(other: Any?): Boolean {
    // The identity shortcut skips all 25 comparisons when an instance is compared with itself.
    if (this === other) return true
    // The type check also rejects null, so equals(null) returns false without reading any field.
    if (other !is TransferPayeeInput) return false
    if (payeeId != other.payeeId) return false
    if (bankName != other.bankName) return false
    if (firstName != other.firstName) return false
    if (middleName != other.middleName) return false
    if (lastName != other.lastName) return false
    if (nickName != other.nickName) return false
    if (payeeType != other.payeeType) return false
    if (payeeCategory != other.payeeCategory) return false
    if (accountNumber != other.accountNumber) return false
    if (accountCurrency != other.accountCurrency) return false
    if (address1 != other.address1) return false
    if (address2 != other.address2) return false
    if (address3 != other.address3) return false
    if (city != other.city) return false
    if (state != other.state) return false
    if (postCode != other.postCode) return false
    if (payeeCountry != other.payeeCountry) return false
    if (payeeCountryName != other.payeeCountryName) return false
    if (isResident != other.isResident) return false
    if (nationality != other.nationality) return false
    if (isFavourite != other.isFavourite) return false
    if (institutions != other.institutions) return false
    if (isRegisteredPayee != other.isRegisteredPayee) return false
    if (action != other.action) return false
    if (payeeName != other.payeeName) return false
    return true
  }

  // Folds the same properties that equals compares, in the same order, so adding a field to one
  // method without the other would break the equals and hashCode contract.
  override fun hashCode(): Int {
    var result = payeeId.hashCode()
    // Each step multiplies the running value by 31 and adds the next field's hash; with payeeId
    // hashing to 1 and bankName to 2 the result so far is 31 * 1 + 2 = 33. Int arithmetic wraps on
    // overflow rather than throwing, so large intermediate values simply cycle.
    result = 31 * result + bankName.hashCode()
    result = 31 * result + firstName.hashCode()
    result = 31 * result + middleName.hashCode()
    result = 31 * result + lastName.hashCode()
    result = 31 * result + nickName.hashCode()
    result = 31 * result + payeeType.hashCode()
    result = 31 * result + payeeCategory.hashCode()
    result = 31 * result + accountNumber.hashCode()
    result = 31 * result + accountCurrency.hashCode()
    result = 31 * result + address1.hashCode()
    result = 31 * result + address2.hashCode()
    result = 31 * result + address3.hashCode()
    result = 31 * result + city.hashCode()
    result = 31 * result + state.hashCode()
    result = 31 * result + postCode.hashCode()
    result = 31 * result + payeeCountry.hashCode()
    result = 31 * result + payeeCountryName.hashCode()
    result = 31 * result + isResident.hashCode()
    result = 31 * result + nationality.hashCode()
    result = 31 * result + isFavourite.hashCode()
    result = 31 * result + institutions.hashCode()
    result = 31 * result + isRegisteredPayee.hashCode()
    result = 31 * result + action.hashCode()
    result = 31 * result + payeeName.hashCode()
    return result
  }
}
