/*
 * Builds a budget record from an Apollo GraphQL response: an id, name, currency and a nested
 * amount whose value carries a DisplayBalanceFields fragment. fromResponse reads the top-level
 * fields by index from the companion FIELDS array. It then passes a nested reader to build Amount
 * and its Fragments, which delegates to DisplayBalanceFields.map. Each class's equals and
 * hashCode cover the same fields, so equal objects hash alike.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import eqwhbtf.an_2
import com.apollographql.apollo.api.internal.ResponseReader

data class Budget(
  val id: String,
  val name: String,
  val currency: String,
  val amount: Amount
) {
  /**
   * Combines hashes as ((id*31+name)*31+currency)*31+amount, wrapping on Int overflow; for field
   * hashes 1,2,3,4 this gives 30817.
   */
  override fun hashCode(): Int {
    var result = id.hashCode()
    result = result * 31 + name.hashCode()
    result = result * 31 + currency.hashCode()
    return result * 31 + amount.hashCode()
  }
  override fun toString(): String =
    an_2.a(20026) + id + an_2.a(20027) + name + an_2.a(20028) + currency + an_2.a(20029) + amount + an_2.a(20030)
  override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Budget) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (currency != other.currency) return false
        if (amount != other.amount) return false
      return true
    }

  data class Amount(
    val value: String,
    val fragments: Fragments
  ) {
    override fun hashCode(): Int = value.hashCode() * 31 + fragments.hashCode()

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Amount) return false
        if (value != other.value) return false
        if (fragments != other.fragments) return false
      return true
    }

    override fun toString(): String = an_2.a(48007) + value + an_2.a(48008) + fragments + an_2.a(48009)

    /**
     * Wraps the single fragment so it is compared and hashed as one value.
     */
    data class Fragments(
      val displayBalanceFields: DisplayBalanceFields
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
          if (displayBalanceFields != other.displayBalanceFields) return false
        return true
    }

    override fun hashCode(): Int = displayBalanceFields.hashCode()
    override fun toString(): String = an_2.a(47173) + displayBalanceFields + an_2.a(47174)

      companion object {
        // Declares a fragment-type field, which fromResponse reads through reader.a.
        val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forFragment(an_2.a(47171), an_2.a(47172), emptyList()))
      }
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString(an_2.a(48006), an_2.a(48006), null, false, null),
      ResponseField.forString(an_2.a(48006), an_2.a(48006), null, false, null))
    }
  }

  companion object {
    /**
     * Order matters: fromResponse reads id, name, currency and amount as FIELDS[0] to FIELDS[3].
     */
    val FIELDS: Array<ResponseField> = arrayOf(
      ResponseField.forString(an_2.a(20022), an_2.a(20022), null, false, null),
      ResponseField.forString(an_2.a(20023), an_2.a(20023), null, false, null),
      ResponseField.forString(an_2.a(20024), an_2.a(20024), null, false, null),
      ResponseField.forObject(an_2.a(20025), an_2.a(20025), null, false, null))

    // Reads a Budget, including its nested amount and fragment, from a response reader.
    fun fromResponse(reader: ResponseReader): Budget {
          // Each !! throws NullPointerException if the reader yields null for that field.
          val id = reader.readString(FIELDS[0])!!
          val name = reader.readString(FIELDS[1])!!
          val currency = reader.readString(FIELDS[2])!!
          // The nested reader reads only Amount.FIELDS[0] for value, then builds Fragments from
          // the fragment field.
          val amount = reader.readObject<Budget.Amount>(FIELDS[3]) { reader ->
      Budget.Amount(value=reader.readString(Budget.Amount.FIELDS[0])!!, fragments=Budget.Amount.Fragments(reader.readFragment<DisplayBalanceFields>(Budget.Amount.Fragments.FIELDS[0]) { reader ->
          DisplayBalanceFields.map(reader)
        }!!))
    }!!

          return Budget(id = id, name = name, currency = currency, amount = amount)
        }
  }
}
