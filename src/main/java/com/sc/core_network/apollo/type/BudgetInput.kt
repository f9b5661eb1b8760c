/*
 * Holds one budget entry (category, decimal amount, disabled flag) as a GraphQL input; marshal
 * writes all three required fields every time, and equals and hashCode compare the same three
 * values.
 */
package com.sc.core_network.apollo.type

import crypto.StringLookup



import java.math.BigDecimal
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

data class BudgetInput(
    val category: String,
    val amount: BigDecimal,
    val disabled: Boolean,
) : InputType {
  override fun marshaller(): InputFieldMarshaller {
    return object : InputFieldMarshaller {
      override fun marshal(writer: InputFieldWriter) {
        writer.writeString(StringLookup.lookup(14275), category)
        // The amount goes through writeCustom with the DECIMAL custom type rather than a plain
        // scalar writer, so the BigDecimal is handed over whole.
        writer.writeCustom(StringLookup.lookup(14276), CustomType.DECIMAL, amount)
        writer.writeBoolean(StringLookup.lookup(14277), disabled)
      }
    }
  }

  override fun toString(): String =
    buildString {
      append(StringLookup.lookup(16338))
      append(category)
      append(StringLookup.lookup(16339))
      append(amount)
      append(StringLookup.lookup(16340))
      append(disabled)
      append(StringLookup.lookup(16341))
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BudgetInput) return false
    if(this.category !=other.category) return false
    // BigDecimal equality counts scale, so amounts of 1.0 and 1.00 make two inputs unequal.
    if(this.amount !=other.amount) return false
    if(this.disabled !=other.disabled) return false
    return true
  }

  override fun hashCode(): Int {
    var result = category.hashCode()
    result = 31 * result + amount.hashCode()
    // The flag adds 1 when true and 0 when false, so two entries that differ only in disabled hash
    // one apart.
    result = 31 * result + (if (disabled) 1 else 0)
    return result
  }

}
