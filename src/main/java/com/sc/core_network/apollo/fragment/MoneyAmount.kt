/*
 * Holds an amount with its currency, and map builds one from a response reader by reading the
 * three FIELDS entries in declaration order.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.CurrencyCode
import com.sc.core_network.apollo.type.CustomType
import crypto.StringLookup
import java.math.BigDecimal
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

data class MoneyAmount(
  val identifier: String,
  val amount: BigDecimal,
  val currency: CurrencyCode
) {

  override fun toString(): String =
    StringLookup.lookup(17100) + identifier + StringLookup.lookup(17101) + amount +
      StringLookup.lookup(17102) + currency + StringLookup.lookup(17103)

  fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
      writer.writeString(FIELDS[0], identifier)
      writer.writeCustom(FIELDS[1] as ResponseField.CustomTypeField, amount)
      writer.writeString(FIELDS[2], currency.rawValue)
    }
  }
  
  companion object {
    // A missing identifier or currency string makes the !! throw NullPointerException, and an
    // amount that is not a BigDecimal makes the cast throw ClassCastException.
    fun map(reader: ResponseReader): MoneyAmount {
      val identifier = reader.readString(MoneyAmount.FIELDS[0])!!
      // The cast to ResponseField.d_2 relies on FIELDS[1] being the entry built with
      // CustomType.DECIMAL.
      val amount = reader.readCustomType<Any>(MoneyAmount.FIELDS[1] as ResponseField.CustomTypeField) as BigDecimal
      val currency = CurrencyCode.safeValueOf(reader.readString(MoneyAmount.FIELDS[2])!!)
      return MoneyAmount(
        identifier = identifier,
        amount = amount,
        currency = currency
      )
    }
    val FIELDS: Array<ResponseField> = arrayOf(
      StringLookup.lookup(17096).let {
        ResponseField.forString(it, it, null, false, null)
      }, 
      StringLookup.lookup(17097).let {
        ResponseField.forCustomType(it, it, null, false, CustomType.DECIMAL, null)
      }, 
      StringLookup.lookup(17098).let {
        ResponseField.forEnum(it, it, null, false, null)
      }
    )
  }
}
