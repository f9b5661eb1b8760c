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
import o7.h_2
import o7.i_2
import apollo.reader.e_2
import apollo.reader.f_2

// Optional inputs default to an undefined value, h_2(null, false)
data class PayeeInput(
    val payeeId: String, 
    val firstName: String, 
    val middleName: h_2<String?> = h_2(null, false), 
    val lastName: h_2<String?> = h_2(null, false), 
    val nickName: h_2<String?> = h_2(null, false), 
    val payeeType: String, 
    val proxyType: h_2<ProxyType?> = h_2(null, false), 
    val cardType: h_2<CardType?> = h_2(null, false), 
    val proxyValue: h_2<String?> = h_2(null, false), 
    val payeeCategory: h_2<String?> = h_2(null, false), 
    val accountNumber: String, 
    val accountCurrency: h_2<String?> = h_2(null, false), 
    val accountTypeCode: h_2<String?> = h_2(null, false), 
    val address1: h_2<String?> = h_2(null, false), 
    val address2: h_2<String?> = h_2(null, false), 
    val address3: h_2<String?> = h_2(null, false), 
    val bankName: h_2<String?> = h_2(null, false), 
    val city: h_2<String?> = h_2(null, false), 
    val state: h_2<String?> = h_2(null, false), 
    val postCode: h_2<String?> = h_2(null, false), 
    val payeeCountry: h_2<String?> = h_2(null, false), 
    val payeeCountryName: h_2<String?> = h_2(null, false), 
    val isResident: h_2<String?> = h_2(null, false), 
    val nationality: h_2<String?> = h_2(null, false), 
    val isFavourite: Boolean, 
    val institutionName: h_2<String?> = h_2(null, false), 
    val institutionType: h_2<String?> = h_2(null, false), 
    val institutionCode: String, 
    val institutionCodeType: h_2<String?> = h_2(null, false), 
    val institutionAddress: h_2<String?> = h_2(null, false), 
    val institutionAddress1: h_2<String?> = h_2(null, false), 
    val institutionCity: h_2<String?> = h_2(null, false), 
    val isRegisteredPayee: h_2<String?> = h_2(null, false), 
    val action: String, 
    val payeeName: String, 
    val ibanNumber: String, 
    val billerType: h_2<String?> = h_2(null, false), 
    val billerId: h_2<String?> = h_2(null, false), 
    val consumerDetails: h_2<String?> = h_2(null, false), 
    val consumerNo: h_2<String?> = h_2(null, false), 
    val fieldDetails: h_2<List<FieldInput?>?> = h_2(null, false),     
    val payeeEmail: h_2<String?> = h_2(null, false), 
    val isNotification: h_2<Boolean?> = h_2(null, false), 
    val payeeAccountType: h_2<String?> = h_2(null, false), 
    val branchId: h_2<String?> = h_2(null, false), 
    val payeeBankAccountType: h_2<String?> = h_2(null, false), 
    val mobileNumber: h_2<String?> = h_2(null, false), 
    val bankBranch: h_2<String?> = h_2(null, false), 
    val bankCity: h_2<String?> = h_2(null, false), 
    val bankCode: h_2<String?> = h_2(null, false), 
    val bankCountry: h_2<String?> = h_2(null, false), 
    val codeType: h_2<String?> = h_2(null, false), 
    val transactionHash: h_2<String?> = h_2(null, false), 
    val encryptClientNonce: h_2<String?> = h_2(null, false), 
    val nationalId: h_2<String?> = h_2(null, false)
) : i_2 {    

  // Required fields are always written, optional ones only when defined
  override fun marshaller(): e_2 = e_2 { writer ->
    writer.h(StringLookup.lookup(18255), payeeId    )
    writer.h(StringLookup.lookup(18256), firstName    )
    // Only the b flag decides whether the key is written, not whether a is null. The default
    // h_2(null, false) leaves the key out entirely, while h_2(null, true) still writes the key
    // with a null value.
    if (middleName.b) {
      writer.h(StringLookup.lookup(18257), middleName.a    )
    }
    if (lastName.b) {
      writer.h(StringLookup.lookup(18258), lastName.a    )
    }
    if (nickName.b) {
      writer.h(StringLookup.lookup(18259), nickName.a    )
    }
    // payeeType sits among optional fields but is a plain String, so it is written
    // unconditionally, like the other required fields at their declared positions.
    writer.h(StringLookup.lookup(18260), payeeType    )
    if (proxyType.b) {
      // Enum-typed wrappers send their rawValue, not the enum itself. A defined wrapper holding
      // null makes the safe call yield null, so the key is written with null.
      writer.h(StringLookup.lookup(18261), proxyType.a?.rawValue    )
    }
    if (cardType.b) {
      writer.h(StringLookup.lookup(18262), cardType.a?.rawValue    )
    }
    if (proxyValue.b) {
      writer.h(StringLookup.lookup(18263), proxyValue.a    )
    }
    if (payeeCategory.b) {
      writer.h(StringLookup.lookup(18264), payeeCategory.a    )
    }
    // accountNumber is required and written as given, with no check for an empty string.
    writer.h(StringLookup.lookup(18265), accountNumber    )
    if (accountCurrency.b) {
      writer.h(StringLookup.lookup(18266), accountCurrency.a    )
    }
    if (accountTypeCode.b) {
      writer.h(StringLookup.lookup(18267), accountTypeCode.a    )
    }
    if (address1.b) {
      writer.h(StringLookup.lookup(18268), address1.a    )
    }
    if (address2.b) {
      writer.h(StringLookup.lookup(18269), address2.a    )
    }
    if (address3.b) {
      writer.h(StringLookup.lookup(18270), address3.a    )
    }
    if (bankName.b) {
      writer.h(StringLookup.lookup(18271), bankName.a    )
    }
    if (city.b) {
      writer.h(StringLookup.lookup(18272), city.a    )
    }
    if (state.b) {
      writer.h(StringLookup.lookup(18273), state.a    )
    }
    if (postCode.b) {
      writer.h(StringLookup.lookup(18274), postCode.a    )
    }
    if (payeeCountry.b) {
      writer.h(StringLookup.lookup(18275), payeeCountry.a    )
    }
    if (payeeCountryName.b) {
      writer.h(StringLookup.lookup(18276), payeeCountryName.a    )
    }
    if (isResident.b) {
      writer.h(StringLookup.lookup(18277), isResident.a    )
    }
    if (nationality.b) {
      writer.h(StringLookup.lookup(18278), nationality.a    )
    }
    // isFavourite is the only required Boolean, so it goes through d rather than h, which every
    // String field in this block uses.
    writer.d(StringLookup.lookup(18279), isFavourite    )
    if (institutionName.b) {
      writer.h(StringLookup.lookup(18280), institutionName.a    )
    }
    if (institutionType.b) {
      writer.h(StringLookup.lookup(18281), institutionType.a    )
    }
    // institutionCode is required even though every other institution field is optional, so its
    // key appears on every call.
    writer.h(StringLookup.lookup(18282), institutionCode    )
    if (institutionCodeType.b) {
      writer.h(StringLookup.lookup(18283), institutionCodeType.a    )
    }
    if (institutionAddress.b) {
      writer.h(StringLookup.lookup(18284), institutionAddress.a    )
    }
    if (institutionAddress1.b) {
      writer.h(StringLookup.lookup(18285), institutionAddress1.a    )
    }
    if (institutionCity.b) {
      writer.h(StringLookup.lookup(18286), institutionCity.a    )
    }
    if (isRegisteredPayee.b) {
      writer.h(StringLookup.lookup(18287), isRegisteredPayee.a    )
    }
    // action, payeeName and ibanNumber are written back to back on every call, between the
    // optional institution and biller fields.
    writer.h(StringLookup.lookup(18288), action    )
    writer.h(StringLookup.lookup(18289), payeeName    )
    writer.h(StringLookup.lookup(18290), ibanNumber    )
    if (billerType.b) {
      writer.h(StringLookup.lookup(18291), billerType.a    )
    }
    if (billerId.b) {
      writer.h(StringLookup.lookup(18292), billerId.a    )
    }
    if (consumerDetails.b) {
      writer.h(StringLookup.lookup(18293), consumerDetails.a    )
    }
    if (consumerNo.b) {
      writer.h(StringLookup.lookup(18294), consumerNo.a    )
    }
    if (fieldDetails.b) {
      // Copying the wrapper's value into a local lets the null check below narrow its type for the
      // loop.
      val fieldDetailsValue = fieldDetails.a
      // A non-null list is handed to f_2.b_2, whose callback receives each element's own
      // marshaller in list order. Null elements are passed as null, so positions are kept:
      // h_2(listOf(x, null), true) calls listItemWriter.b twice, first with x's marshaller and
      // then with null. A defined wrapper holding a null list writes null for the key instead.
      writer.b(StringLookup.lookup(18295), if (fieldDetailsValue != null) { f_2.b_2 { listItemWriter -> for (item0 in fieldDetailsValue) { listItemWriter.b(item0?.marshaller()) } } } else null)
    }
    if (payeeEmail.b) {
      writer.h(StringLookup.lookup(18296), payeeEmail.a    )
    }
    if (isNotification.b) {
      // isNotification is the only optional Boolean and, like isFavourite, uses d instead of h.
      writer.d(StringLookup.lookup(18297), isNotification.a    )
    }
    if (payeeAccountType.b) {
      writer.h(StringLookup.lookup(18298), payeeAccountType.a    )
    }
    if (branchId.b) {
      writer.h(StringLookup.lookup(18299), branchId.a    )
    }
    if (payeeBankAccountType.b) {
      writer.h(StringLookup.lookup(18300), payeeBankAccountType.a    )
    }
    if (mobileNumber.b) {
      writer.h(StringLookup.lookup(18301), mobileNumber.a    )
    }
    if (bankBranch.b) {
      writer.h(StringLookup.lookup(18302), bankBranch.a    )
    }
    if (bankCity.b) {
      writer.h(StringLookup.lookup(18303), bankCity.a    )
    }
    if (bankCode.b) {
      writer.h(StringLookup.lookup(18304), bankCode.a    )
    }
    if (bankCountry.b) {
      writer.h(StringLookup.lookup(18305), bankCountry.a    )
    }
    if (codeType.b) {
      writer.h(StringLookup.lookup(18306), codeType.a    )
    }
    // transactionHash and encryptClientNonce follow the same defined-only rule as every other
    // optional field. Nothing in this block derives, checks or transforms their contents.
    if (transactionHash.b) {
      writer.h(StringLookup.lookup(18307), transactionHash.a    )
    }
    if (encryptClientNonce.b) {
      writer.h(StringLookup.lookup(18308), encryptClientNonce.a    )
    }
    if (nationalId.b) {
      // nationalId, at index 18309, is the last key, so one call writes at most 55 keys and at
      // least the nine required ones.
      writer.h(StringLookup.lookup(18309), nationalId.a    )
    }
  }
}
