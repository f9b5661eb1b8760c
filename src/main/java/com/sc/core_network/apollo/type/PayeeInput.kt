/*
 * Holds one payee record and turns it into key/value writes through the block returned by
 * marshaller. Nine values (payeeId, firstName, payeeType, accountNumber, isFavourite,
 * institutionCode, action, payeeName, ibanNumber) are plain constructor parameters and are written
 * on every call. Every other field is wrapped in h_2, and the block checks each wrapper's b flag
 * before writing its a value. Each key comes from StringLookup.lookup with its own fixed index,
 * consecutive in field declaration order from 18255 to 18309, so a new field needs its own index
 * and its own write in the block.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

// Optional inputs default to an undefined value, h_2(null, false)
data class PayeeInput(
    val payeeId: String, 
    val firstName: String, 
    val middleName: Input<String?> = Input.absent(), 
    val lastName: Input<String?> = Input.absent(), 
    val nickName: Input<String?> = Input.absent(), 
    val payeeType: String, 
    val proxyType: Input<ProxyType?> = Input.absent(), 
    val cardType: Input<CardType?> = Input.absent(), 
    val proxyValue: Input<String?> = Input.absent(), 
    val payeeCategory: Input<String?> = Input.absent(), 
    val accountNumber: String, 
    val accountCurrency: Input<String?> = Input.absent(), 
    val accountTypeCode: Input<String?> = Input.absent(), 
    val address1: Input<String?> = Input.absent(), 
    val address2: Input<String?> = Input.absent(), 
    val address3: Input<String?> = Input.absent(), 
    val bankName: Input<String?> = Input.absent(), 
    val city: Input<String?> = Input.absent(), 
    val state: Input<String?> = Input.absent(), 
    val postCode: Input<String?> = Input.absent(), 
    val payeeCountry: Input<String?> = Input.absent(), 
    val payeeCountryName: Input<String?> = Input.absent(), 
    val isResident: Input<String?> = Input.absent(), 
    val nationality: Input<String?> = Input.absent(), 
    val isFavourite: Boolean, 
    val institutionName: Input<String?> = Input.absent(), 
    val institutionType: Input<String?> = Input.absent(), 
    val institutionCode: String, 
    val institutionCodeType: Input<String?> = Input.absent(), 
    val institutionAddress: Input<String?> = Input.absent(), 
    val institutionAddress1: Input<String?> = Input.absent(), 
    val institutionCity: Input<String?> = Input.absent(), 
    val isRegisteredPayee: Input<String?> = Input.absent(), 
    val action: String, 
    val payeeName: String, 
    val ibanNumber: String, 
    val billerType: Input<String?> = Input.absent(), 
    val billerId: Input<String?> = Input.absent(), 
    val consumerDetails: Input<String?> = Input.absent(), 
    val consumerNo: Input<String?> = Input.absent(), 
    val fieldDetails: Input<List<FieldInput?>?> = Input.absent(),     
    val payeeEmail: Input<String?> = Input.absent(), 
    val isNotification: Input<Boolean?> = Input.absent(), 
    val payeeAccountType: Input<String?> = Input.absent(), 
    val branchId: Input<String?> = Input.absent(), 
    val payeeBankAccountType: Input<String?> = Input.absent(), 
    val mobileNumber: Input<String?> = Input.absent(), 
    val bankBranch: Input<String?> = Input.absent(), 
    val bankCity: Input<String?> = Input.absent(), 
    val bankCode: Input<String?> = Input.absent(), 
    val bankCountry: Input<String?> = Input.absent(), 
    val codeType: Input<String?> = Input.absent(), 
    val transactionHash: Input<String?> = Input.absent(), 
    val encryptClientNonce: Input<String?> = Input.absent(), 
    val nationalId: Input<String?> = Input.absent()
) : InputType {    

  // Required fields are always written, optional ones only when defined
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString(StringLookup.lookup(18255), payeeId    )
    writer.writeString(StringLookup.lookup(18256), firstName    )
    // Only the b flag decides whether the key is written, not whether a is null. The default
    // h_2(null, false) leaves the key out entirely, while h_2(null, true) still writes the key
    // with a null value.
    if (middleName.defined) {
      writer.writeString(StringLookup.lookup(18257), middleName.value    )
    }
    if (lastName.defined) {
      writer.writeString(StringLookup.lookup(18258), lastName.value    )
    }
    if (nickName.defined) {
      writer.writeString(StringLookup.lookup(18259), nickName.value    )
    }
    // payeeType sits among optional fields but is a plain String, so it is written
    // unconditionally, like the other required fields at their declared positions.
    writer.writeString(StringLookup.lookup(18260), payeeType    )
    if (proxyType.defined) {
      // Enum-typed wrappers send their rawValue, not the enum itself. A defined wrapper holding
      // null makes the safe call yield null, so the key is written with null.
      writer.writeString(StringLookup.lookup(18261), proxyType.value?.rawValue    )
    }
    if (cardType.defined) {
      writer.writeString(StringLookup.lookup(18262), cardType.value?.rawValue    )
    }
    if (proxyValue.defined) {
      writer.writeString(StringLookup.lookup(18263), proxyValue.value    )
    }
    if (payeeCategory.defined) {
      writer.writeString(StringLookup.lookup(18264), payeeCategory.value    )
    }
    // accountNumber is required and written as given, with no check for an empty string.
    writer.writeString(StringLookup.lookup(18265), accountNumber    )
    if (accountCurrency.defined) {
      writer.writeString(StringLookup.lookup(18266), accountCurrency.value    )
    }
    if (accountTypeCode.defined) {
      writer.writeString(StringLookup.lookup(18267), accountTypeCode.value    )
    }
    if (address1.defined) {
      writer.writeString(StringLookup.lookup(18268), address1.value    )
    }
    if (address2.defined) {
      writer.writeString(StringLookup.lookup(18269), address2.value    )
    }
    if (address3.defined) {
      writer.writeString(StringLookup.lookup(18270), address3.value    )
    }
    if (bankName.defined) {
      writer.writeString(StringLookup.lookup(18271), bankName.value    )
    }
    if (city.defined) {
      writer.writeString(StringLookup.lookup(18272), city.value    )
    }
    if (state.defined) {
      writer.writeString(StringLookup.lookup(18273), state.value    )
    }
    if (postCode.defined) {
      writer.writeString(StringLookup.lookup(18274), postCode.value    )
    }
    if (payeeCountry.defined) {
      writer.writeString(StringLookup.lookup(18275), payeeCountry.value    )
    }
    if (payeeCountryName.defined) {
      writer.writeString(StringLookup.lookup(18276), payeeCountryName.value    )
    }
    if (isResident.defined) {
      writer.writeString(StringLookup.lookup(18277), isResident.value    )
    }
    if (nationality.defined) {
      writer.writeString(StringLookup.lookup(18278), nationality.value    )
    }
    // isFavourite is the only required Boolean, so it goes through d rather than h, which every
    // String field in this block uses.
    writer.writeBoolean(StringLookup.lookup(18279), isFavourite    )
    if (institutionName.defined) {
      writer.writeString(StringLookup.lookup(18280), institutionName.value    )
    }
    if (institutionType.defined) {
      writer.writeString(StringLookup.lookup(18281), institutionType.value    )
    }
    // institutionCode is required even though every other institution field is optional, so its
    // key appears on every call.
    writer.writeString(StringLookup.lookup(18282), institutionCode    )
    if (institutionCodeType.defined) {
      writer.writeString(StringLookup.lookup(18283), institutionCodeType.value    )
    }
    if (institutionAddress.defined) {
      writer.writeString(StringLookup.lookup(18284), institutionAddress.value    )
    }
    if (institutionAddress1.defined) {
      writer.writeString(StringLookup.lookup(18285), institutionAddress1.value    )
    }
    if (institutionCity.defined) {
      writer.writeString(StringLookup.lookup(18286), institutionCity.value    )
    }
    if (isRegisteredPayee.defined) {
      writer.writeString(StringLookup.lookup(18287), isRegisteredPayee.value    )
    }
    // action, payeeName and ibanNumber are written back to back on every call, between the
    // optional institution and biller fields.
    writer.writeString(StringLookup.lookup(18288), action    )
    writer.writeString(StringLookup.lookup(18289), payeeName    )
    writer.writeString(StringLookup.lookup(18290), ibanNumber    )
    if (billerType.defined) {
      writer.writeString(StringLookup.lookup(18291), billerType.value    )
    }
    if (billerId.defined) {
      writer.writeString(StringLookup.lookup(18292), billerId.value    )
    }
    if (consumerDetails.defined) {
      writer.writeString(StringLookup.lookup(18293), consumerDetails.value    )
    }
    if (consumerNo.defined) {
      writer.writeString(StringLookup.lookup(18294), consumerNo.value    )
    }
    if (fieldDetails.defined) {
      // Copying the wrapper's value into a local lets the null check below narrow its type for the
      // loop.
      val fieldDetailsValue = fieldDetails.value
      // A non-null list is handed to f_2.b_2, whose callback receives each element's own
      // marshaller in list order. Null elements are passed as null, so positions are kept:
      // h_2(listOf(x, null), true) calls listItemWriter.b twice, first with x's marshaller and
      // then with null. A defined wrapper holding a null list writes null for the key instead.
      writer.writeList(StringLookup.lookup(18295), if (fieldDetailsValue != null) { InputFieldWriter.ListWriter { listItemWriter -> for (item0 in fieldDetailsValue) { listItemWriter.writeObject(item0?.marshaller()) } } } else null)
    }
    if (payeeEmail.defined) {
      writer.writeString(StringLookup.lookup(18296), payeeEmail.value    )
    }
    if (isNotification.defined) {
      // isNotification is the only optional Boolean and, like isFavourite, uses d instead of h.
      writer.writeBoolean(StringLookup.lookup(18297), isNotification.value    )
    }
    if (payeeAccountType.defined) {
      writer.writeString(StringLookup.lookup(18298), payeeAccountType.value    )
    }
    if (branchId.defined) {
      writer.writeString(StringLookup.lookup(18299), branchId.value    )
    }
    if (payeeBankAccountType.defined) {
      writer.writeString(StringLookup.lookup(18300), payeeBankAccountType.value    )
    }
    if (mobileNumber.defined) {
      writer.writeString(StringLookup.lookup(18301), mobileNumber.value    )
    }
    if (bankBranch.defined) {
      writer.writeString(StringLookup.lookup(18302), bankBranch.value    )
    }
    if (bankCity.defined) {
      writer.writeString(StringLookup.lookup(18303), bankCity.value    )
    }
    if (bankCode.defined) {
      writer.writeString(StringLookup.lookup(18304), bankCode.value    )
    }
    if (bankCountry.defined) {
      writer.writeString(StringLookup.lookup(18305), bankCountry.value    )
    }
    if (codeType.defined) {
      writer.writeString(StringLookup.lookup(18306), codeType.value    )
    }
    // transactionHash and encryptClientNonce follow the same defined-only rule as every other
    // optional field. Nothing in this block derives, checks or transforms their contents.
    if (transactionHash.defined) {
      writer.writeString(StringLookup.lookup(18307), transactionHash.value    )
    }
    if (encryptClientNonce.defined) {
      writer.writeString(StringLookup.lookup(18308), encryptClientNonce.value    )
    }
    if (nationalId.defined) {
      // nationalId, at index 18309, is the last key, so one call writes at most 55 keys and at
      // least the nine required ones.
      writer.writeString(StringLookup.lookup(18309), nationalId.value    )
    }
  }
}
