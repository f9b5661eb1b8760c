/*
 * Holds sixteen required string fields for a wallet card registration request and writes all of
 * them through the GraphQL input marshaller. No field is optional, so the marshaller, toString,
 * equals and hashCode each touch every field unconditionally and in the same declaration order.
 * Wire keys and the toString labels come from StringLookup by fixed indices, one block of indices
 * for each purpose. Adding or reordering a field means updating all four methods together, with a
 * new lookup index in each of the first two.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * There are no defaults and every type is non-null, so each construction must supply all sixteen
 * values. Callers must substitute something for missing data, because null cannot be passed.
 */
data class WalletRegistrationRequest(
  val cardExpiryDate: kotlin.String,
  val cardHolderName: kotlin.String,
  val cardAccNumber: kotlin.String,
  val cardAccType: kotlin.String,
  val cardAccCurrency: kotlin.String,
  val cardStatus: kotlin.String,
  val cardProvisionedDate: kotlin.String,
  val deviceId: kotlin.String,
  val requestType: kotlin.String,
  val provisionWalletType: kotlin.String,
  val paymentType: kotlin.String,
  val subPaymentType: kotlin.String,
  val settlementType: kotlin.String,
  val countryCode: kotlin.String,
  val walletAccountId: kotlin.String,
  val deviceType: kotlin.String
) : InputType {
  /**
   * Every field is written on every call, with no defined-flag checks. The keys use the
   * consecutive lookup indices 323 through 338, one for each field in declaration order.
   */
  override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
    writer.writeString(StringLookup.get(323), cardExpiryDate)
    writer.writeString(StringLookup.get(324), cardHolderName)
    writer.writeString(StringLookup.get(325), cardAccNumber)
    writer.writeString(StringLookup.get(326), cardAccType)
    writer.writeString(StringLookup.get(327), cardAccCurrency)
    writer.writeString(StringLookup.get(328), cardStatus)
    writer.writeString(StringLookup.get(329), cardProvisionedDate)
    writer.writeString(StringLookup.get(330), deviceId)
    writer.writeString(StringLookup.get(331), requestType)
    writer.writeString(StringLookup.get(332), provisionWalletType)
    writer.writeString(StringLookup.get(333), paymentType)
    writer.writeString(StringLookup.get(334), subPaymentType)
    writer.writeString(StringLookup.get(335), settlementType)
    writer.writeString(StringLookup.get(336), countryCode)
    writer.writeString(StringLookup.get(337), walletAccountId)
    writer.writeString(StringLookup.get(338), deviceType)
  }

  /**
   * Builds the text from seventeen lookup strings wrapped around the sixteen raw values. 5697
   * comes before the first value, 5698 through 5712 separate the values, and 5713 closes the text.
   * Every value, including the card holder name and account number, appears unmasked.
   */
  override fun toString(): String {
    val builder = StringBuilder()
    builder.append(StringLookup.get(5697))
    builder.append(this@WalletRegistrationRequest.cardExpiryDate)
    builder.append(StringLookup.get(5698))
    builder.append(this@WalletRegistrationRequest.cardHolderName)
    builder.append(StringLookup.get(5699))
    builder.append(this@WalletRegistrationRequest.cardAccNumber)
    builder.append(StringLookup.get(5700))
    builder.append(this@WalletRegistrationRequest.cardAccType)
    builder.append(StringLookup.get(5701))
    builder.append(this@WalletRegistrationRequest.cardAccCurrency)
    builder.append(StringLookup.get(5702))
    builder.append(this@WalletRegistrationRequest.cardStatus)
    builder.append(StringLookup.get(5703))
    builder.append(this@WalletRegistrationRequest.cardProvisionedDate)
    builder.append(StringLookup.get(5704))
    builder.append(this@WalletRegistrationRequest.deviceId)
    builder.append(StringLookup.get(5705))
    builder.append(this@WalletRegistrationRequest.requestType)
    builder.append(StringLookup.get(5706))
    builder.append(this@WalletRegistrationRequest.provisionWalletType)
    builder.append(StringLookup.get(5707))
    builder.append(this@WalletRegistrationRequest.paymentType)
    builder.append(StringLookup.get(5708))
    builder.append(this@WalletRegistrationRequest.subPaymentType)
    builder.append(StringLookup.get(5709))
    builder.append(this@WalletRegistrationRequest.settlementType)
    builder.append(StringLookup.get(5710))
    builder.append(this@WalletRegistrationRequest.countryCode)
    builder.append(StringLookup.get(5711))
    builder.append(this@WalletRegistrationRequest.walletAccountId)
    builder.append(StringLookup.get(5712))
    builder.append(this@WalletRegistrationRequest.deviceType)
    // The closing string uses index 5713, one past the last separator, so inserting a field shifts
    // every following index.
    builder.append(StringLookup.get(5713))
    return builder.toString()
  }

  /**
   * Because of the explicit override, this replaces the equality a data class would otherwise
   * generate. copy and the component functions are still generated from the constructor.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // After this check the compiler smart-casts other to WalletRegistrationRequest, so the field
    // comparisons below read it directly without a cast.
    if (other !is WalletRegistrationRequest) return false
    // String comparisons use structural equality and return false at the first mismatch, in
    // declaration order.
    if (this@WalletRegistrationRequest.cardExpiryDate != other.cardExpiryDate) return false
    if (this@WalletRegistrationRequest.cardHolderName != other.cardHolderName) return false
    if (this@WalletRegistrationRequest.cardAccNumber != other.cardAccNumber) return false
    if (this@WalletRegistrationRequest.cardAccType != other.cardAccType) return false
    if (this@WalletRegistrationRequest.cardAccCurrency != other.cardAccCurrency) return false
    if (this@WalletRegistrationRequest.cardStatus != other.cardStatus) return false
    if (this@WalletRegistrationRequest.cardProvisionedDate != other.cardProvisionedDate) return false
    if (this@WalletRegistrationRequest.deviceId != other.deviceId) return false
    if (this@WalletRegistrationRequest.requestType != other.requestType) return false
    if (this@WalletRegistrationRequest.provisionWalletType != other.provisionWalletType) return false
    if (this@WalletRegistrationRequest.paymentType != other.paymentType) return false
    if (this@WalletRegistrationRequest.subPaymentType != other.subPaymentType) return false
    if (this@WalletRegistrationRequest.settlementType != other.settlementType) return false
    if (this@WalletRegistrationRequest.countryCode != other.countryCode) return false
    if (this@WalletRegistrationRequest.walletAccountId != other.walletAccountId) return false
    if (this@WalletRegistrationRequest.deviceType != other.deviceType) return false
    return true
  }

  /**
   * The result is folded as result * 31 + next field hash, in the same order as equals. For
   * example, if cardExpiryDate hashes to 1 and cardHolderName to 2, the result after the second
   * step is 1 * 31 + 2 = 33.
   */
  override fun hashCode(): Int {
    var result = this@WalletRegistrationRequest.cardExpiryDate.hashCode()
    result = (result * 31) + this@WalletRegistrationRequest.cardHolderName.hashCode()
    result = (result * 31) + this@WalletRegistrationRequest.cardAccNumber.hashCode()
    result = (result * 31) + this@WalletRegistrationRequest.cardAccType.hashCode()
    result = (result * 31) + this@WalletRegistrationRequest.cardAccCurrency.hashCode()
    result = (result * 31) + this@WalletRegistrationRequest.cardStatus.hashCode()
    result = (result * 31) + this@WalletRegistrationRequest.cardProvisionedDate.hashCode()
    result = (result * 31) + this@WalletRegistrationRequest.deviceId.hashCode()
    result = (result * 31) + this@WalletRegistrationRequest.requestType.hashCode()
    result = (result * 31) + this@WalletRegistrationRequest.provisionWalletType.hashCode()
    result = (result * 31) + this@WalletRegistrationRequest.paymentType.hashCode()
    result = (result * 31) + this@WalletRegistrationRequest.subPaymentType.hashCode()
    result = (result * 31) + this@WalletRegistrationRequest.settlementType.hashCode()
    result = (result * 31) + this@WalletRegistrationRequest.countryCode.hashCode()
    result = (result * 31) + this@WalletRegistrationRequest.walletAccountId.hashCode()
    // The fold ends with deviceType, and by then the intermediate products will usually have
    // overflowed Int and wrapped. This is harmless because equal objects still produce identical
    // sequences.
    result = (result * 31) + this@WalletRegistrationRequest.deviceType.hashCode()
    return result
  }
}
