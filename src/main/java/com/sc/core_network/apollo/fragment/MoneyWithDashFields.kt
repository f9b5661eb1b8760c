/*
 * Holds a parsed money fragment with a required typename and an optional Value that wraps a
 * DisplayBalanceFields fragment. The companion's fromReader reads entries by position from FIELDS
 * and builds Value in a nested lambda from Value.FIELDS and Value.Fragments.FIELDS. It hands the
 * innermost fragment to DisplayBalanceFields.map. Equality and hashing are structural
 * across the nested objects.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup
import com.apollographql.apollo.api.internal.ResponseReader

class MoneyWithDashFields(
  val typename: String,
  val value: Value?
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MoneyWithDashFields) return false
    if (typename != other.typename) return false
    if (value != other.value) return false
    return true
  }

  /**
   * A null value hashes as 0, so the result is then 31 times the typename hash. This stays
   * consistent with equals, which treats two null values as equal.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + (value?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "${StringLookup.get(46529)}$typename${StringLookup.get(46530)}$value${StringLookup.get(46531)}"
  }

  class Value(
    val typename: String,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Value) return false
      if (typename != other.typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    override fun hashCode(): Int {
      var result = typename.hashCode()
      result = 31 * result + fragments.hashCode()
      return result
    }

    override fun toString(): String {
      return "${StringLookup.get(33487)}$typename${StringLookup.get(33488)}$fragments${StringLookup.get(33489)}"
    }

    class Fragments(
      val displayBalanceFields: DisplayBalanceFields
    ) {
      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (displayBalanceFields != other.displayBalanceFields) return false
        return true
      }

      override fun hashCode(): Int {
        return displayBalanceFields.hashCode()
      }

      override fun toString(): String {
        return "${StringLookup.get(25317)}$displayBalanceFields${StringLookup.get(25318)}"
      }

      companion object {
        /**
         * The Fragments descriptor that fromReader passes to the reader along with the
         * DisplayBalanceFields.map lambda.
         */
        val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.get(25315),
        StringLookup.get(25316),
        emptyList())
        )
      }
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(StringLookup.get(33486), StringLookup.get(33486), null, false, null),
        ResponseField.forString(StringLookup.get(33486), StringLookup.get(33486), null, false, null)
      )
    }
  }

  companion object {
    /**
     * fromReader uses index 0 for typename and 1 for value. The final flag is true only on the
     * entry whose result stays nullable.
     */
    val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(StringLookup.get(46527), StringLookup.get(46527), null, false, null),
        ResponseField.forObject(StringLookup.get(46528), StringLookup.get(46528), null, true, null)
    )

    /**
     * The typename, and also the nested typename and fragment when value is present, are forced
     * with !!. A missing one throws NullPointerException instead of returning a partial object.
     */
    fun fromReader(reader: ResponseReader): MoneyWithDashFields {
      val responseFields = FIELDS
      val responseName: String = reader.readString(responseFields[0])!!
      // There is no !! after this call, so a null from the reader becomes a null value.
      val value: Value? = reader.readObject(responseFields[1]) { valueReader: ResponseReader ->
          val typename: String = valueReader.readString(Value.FIELDS[0])!!
          val displayBalanceFields: DisplayBalanceFields =
              valueReader.readFragment(Value.Fragments.FIELDS[0]) { fragmentReader: ResponseReader ->
                  DisplayBalanceFields.map(fragmentReader)
              }!!
          Value(typename, Value.Fragments(displayBalanceFields))
      }
      return MoneyWithDashFields(responseName, value)
    }
  }
}
