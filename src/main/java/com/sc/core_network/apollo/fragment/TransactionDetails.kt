/*
 * Holds one transaction's amount, currency, optional credit or debit indicator, optional
 * description and category, with FIELDS describing these five response fields in the same order as
 * the constructor. FIELDS[0] is the DECIMAL amount, and the two nullable properties sit at indexes
 * 2 and 3.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.CurrencyCode
import com.sc.core_network.apollo.type.CustomType
import crypto.StringLookup
import java.math.BigDecimal

data class TransactionDetails(
  val amount: BigDecimal, 
  val currency: CurrencyCode, 
  val creditDebitIndicator: CreditDebitIndicator?, 
  val description: String?, 
  val category: String
) {

  /**
   * A null creditDebitIndicator or description prints as null, and amount prints through
   * BigDecimal's toString.
   */
  override fun toString(): String =
    StringLookup.lookup(20387) + amount + StringLookup.lookup(20388) + currency +
      StringLookup.lookup(20389) + creditDebitIndicator + StringLookup.lookup(20390) + description +
      StringLookup.lookup(20391) + category + StringLookup.lookup(20392)
  
  companion object {
    // The last argument is true only at indexes 2 and 3, matching the nullable properties, and the
    // two enum-typed properties, currency and creditDebitIndicator, are the entries built with d.
    val FIELDS: Array<ResponseField> = arrayOf(
      StringLookup.lookup(20381).let {
        ResponseField.forCustomType(it, it, null, false, CustomType.DECIMAL, null)
      }, 
      StringLookup.lookup(20382).let {
        ResponseField.forEnum(it, it, null, false, null)
      }, 
      StringLookup.lookup(20383).let {
        ResponseField.forEnum(it, it, null, true, null)
      }, 
      StringLookup.lookup(20384).let {
        ResponseField.forString(it, it, null, true, null)
      }, 
      StringLookup.lookup(20385).let {
        ResponseField.forString(it, it, null, false, null)
      }
    )
  }
}
