/*
 * Holds a parsed money fragment: a required typename, a required Value and an optional ValueBase,
 * each of which wraps a DisplayBalanceFields fragment. The companion's fromReader walks FIELDS by
 * position and passes each nested object to a lambda. That lambda builds Value or ValueBase from
 * their own FIELDS and Fragments.FIELDS, and hands the innermost fragment to
 * DisplayBalanceFields.map. Equality and hashing are structural across the whole nested
 * tree, so two separately parsed responses with the same contents compare equal.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup
import com.apollographql.apollo.api.internal.ResponseReader

class MoneyValueFields(
  val typename: String,
  val value: Value,
  val valueBase: ValueBase?
) {
  /**
   * Structural equality: each field is compared with ==, so the nested Value and ValueBase use
   * their own equals, and two null valueBase entries count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MoneyValueFields) return false
    if (typename != other.typename) return false
    if (value != other.value) return false
    if (valueBase != other.valueBase) return false
    return true
  }

  /**
   * Combines field hashes with the 31 multiplier, matching equals. A null valueBase adds 0, so
   * with typename hash h and value hash v the result is 961*h + 31*v.
   */
  override fun hashCode(): Int {
    var result = typename.hashCode()
    result = 31 * result + value.hashCode()
    result = 31 * result + (valueBase?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    // Interleaves lookup-table text pieces with the field values; the nested objects render
    // through their own toString.
    return "${StringLookup.get(49033)}$typename${StringLookup.get(49034)}$value${StringLookup.get(49035)}$valueBase${StringLookup.get(49036)}"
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
      return "${StringLookup.get(28810)}$typename${StringLookup.get(28811)}$fragments${StringLookup.get(28812)}"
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
        return "${StringLookup.get(36760)}$displayBalanceFields${StringLookup.get(36761)}"
      }

      companion object {
        /**
         * Single fragment descriptor; fromReader passes it to the reader together with a lambda
         * that calls DisplayBalanceFields.map.
         */
        val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.get(36758),
        StringLookup.get(36759),
        emptyList())
        )
      }
    }

    companion object {
      /**
       * fromReader reads only index 0 of this array, for the nested typename.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(StringLookup.get(28809), StringLookup.get(28809), null, false, null),
        ResponseField.forString(StringLookup.get(28809), StringLookup.get(28809), null, false, null)
      )
    }
  }

  /**
   * Same shape as Value but for the optional entry; it is built only when the reader yields a
   * non-null result for FIELDS[2].
   */
  class ValueBase(
    val typename: String,
    val fragments: Fragments
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ValueBase) return false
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
      return "${StringLookup.get(28814)}$typename${StringLookup.get(28815)}$fragments${StringLookup.get(28816)}"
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
        return "${StringLookup.get(25861)}$displayBalanceFields${StringLookup.get(25862)}"
      }

      companion object {
        val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.get(25859),
        StringLookup.get(25860),
        emptyList())
        )
      }
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(StringLookup.get(28813), StringLookup.get(28813), null, false, null),
        ResponseField.forString(StringLookup.get(28813), StringLookup.get(28813), null, false, null)
      )
    }
  }

  companion object {
    /**
     * fromReader addresses these entries by position: 0 for typename, 1 for value and 2 for
     * valueBase. Reordering them would feed the wrong descriptor to each read. Only the last entry
     * has its final flag set to true, and it is the one whose result stays nullable.
     */
    val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(StringLookup.get(49030), StringLookup.get(49030), null, false, null),
        ResponseField.forObject(StringLookup.get(49031), StringLookup.get(49031), null, false, null),
        ResponseField.forObject(StringLookup.get(49032), StringLookup.get(49032), null, true, null)
    )

    /**
     * Each !! turns a missing required entry into a NullPointerException, so parsing fails
     * outright rather than yielding a partial object.
     */
    fun fromReader(reader: ResponseReader): MoneyValueFields {
      val responseFields = FIELDS
      val responseName: String = reader.readString(responseFields[0])!!
      val value: Value = reader.readObject(responseFields[1]) { valueReader: ResponseReader ->
          val typename: String = valueReader.readString(Value.FIELDS[0])!!
          val displayBalanceFields: DisplayBalanceFields =
              valueReader.readFragment(Value.Fragments.FIELDS[0]) { fragmentReader: ResponseReader ->
                  DisplayBalanceFields.map(fragmentReader)
              }!!
          Value(typename, Value.Fragments(displayBalanceFields))
      }!!
      // Unlike value, this result is not forced with !!, so a null from the reader leaves
      // valueBase null; an object that is present still requires its typename and fragment.
      val valueBase: ValueBase? = reader.readObject(responseFields[2]) { valueBaseReader: ResponseReader ->
          val typename: String = valueBaseReader.readString(ValueBase.FIELDS[0])!!
          val displayBalanceFields: DisplayBalanceFields =
              valueBaseReader.readFragment(ValueBase.Fragments.FIELDS[0]) { fragmentReader: ResponseReader ->
                  DisplayBalanceFields.map(fragmentReader)
              }!!
          ValueBase(typename, ValueBase.Fragments(displayBalanceFields))
      }
      return MoneyValueFields(responseName, value,
          valueBase)
    }
  }
}
