/*
 * Holds a monetary amount made of a BigDecimal value, a CurrencyCode, an optional
 * CreditDebitIndicator and the type name, read from a response by invoke. invoke reads FIELDS by
 * index, casts the decimal custom value to BigDecimal, and turns the currency and indicator text
 * into enum values through safeValueOf.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.CurrencyCode
import com.sc.core_network.apollo.type.CustomType
import crypto.StringLookup
import java.math.BigDecimal
import com.apollographql.apollo.api.internal.ResponseReader

data class Amount(
  val indicator: CreditDebitIndicator?,
  val currency: CurrencyCode,
  val __typename: String,
  val amount: BigDecimal
) {
  /**
   * Uses BigDecimal.equals, which also compares scale, so amounts 1.0 and 1.00 in the same
   * currency are not equal; hashCode follows the same rule.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is Amount) return false

    val left = this
    val right = other

    if (left.__typename != right.__typename) return false

    if (left.amount != right.amount) return false

    if (left.currency != right.currency) return false

    if (left.indicator != right.indicator) return false

    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = result * 31 + amount.hashCode()
    result = result * 31 + currency.hashCode()
    result = result * 31 + (indicator?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = StringLookup.lookup(13733) + __typename + StringLookup.lookup(13734) + amount +
      StringLookup.lookup(13735) + currency + StringLookup.lookup(13736) + indicator + StringLookup.lookup(13737)

  companion object {
    // Index order is fixed by invoke: 0 is the type name, 1 the decimal, 2 the currency and 3 the
    // indicator. Only the indicator entry has its last flag true, and only it is read without !!,
    // so a null indicator stays null instead of throwing.
    val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(StringLookup.lookup(13728), StringLookup.lookup(13728), null, false, null),
        ResponseField.forCustomType(StringLookup.lookup(13729), StringLookup.lookup(13729), null, false, CustomType.DECIMAL, null),
        ResponseField.forEnum(StringLookup.lookup(13730), StringLookup.lookup(13730), null, false, null),
        ResponseField.forEnum(StringLookup.lookup(13731), StringLookup.lookup(13731), null, true, null)
    )

    // Reads the fields in the order of FIELDS; the indicator is optional.
    operator fun invoke(reader: ResponseReader): Amount = Amount(
        __typename = reader.readString(FIELDS[0])!!,
        amount = reader.readCustomType<Any>(FIELDS[1] as ResponseField.CustomTypeField)!! as BigDecimal,
        currency = CurrencyCode.safeValueOf(reader.readString(FIELDS[2])!!),
        indicator = reader.readString(FIELDS[3])?.let { CreditDebitIndicator.safeValueOf(it) }
    )
    fun map(reader: ResponseReader): Amount = invoke(reader)
  }
}

// The DisplayBalanceFields fragment (amount, currency, indicator) is this class under the fragment's name.
typealias DisplayBalanceFields = Amount
