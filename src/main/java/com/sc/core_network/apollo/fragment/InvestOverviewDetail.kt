/*
 * Holds an Apollo GraphQL response fragment with a type name, an optional title and an optional
 * value, where the value may carry a string wrapper, a money amount reached through a nested
 * fragment, or neither. Each class keeps a companion `fields` array of response descriptors, and
 * `fromResponse` indexes into those arrays by position, so the array order and the read order must
 * stay in step. Parsing runs top-down from the outer fields into Value and then into each inline
 * branch, building the objects from the innermost outward.
 */
package com.sc.core_network.apollo.fragment

import androidx.compose.runtime.internal.StabilityInferred
import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup
import app.format2.StatementFormatter
import text.StringBuilderFactory
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("NAME_SHADOWING")
@StabilityInferred(parameters = 0)
data class InvestOverviewDetail(
  val __typename: String,
  val title: String?,
  val value: Value?
) {
  /**
   * Interleaves looked-up strings with the properties; `value` is added with a separate `append`
   * after the builder is made rather than passed to `build`.
   */
  override fun toString(): String = StringBuilderFactory.build(StringLookup.get(31449), __typename,
      StringLookup.get(31450), title, StringLookup.get(31451)).append(value)
      .append(StringLookup.get(31452)).toString()

  /**
   * Compares exactly the three constructor properties, so it agrees with the data-class
   * `hashCode`; two null titles or values count as equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is InvestOverviewDetail) return false
    if (__typename != other.__typename) return false
    if (title != other.title) return false
    if (value != other.value) return false
    return true
  }

  /**
   * Both branch properties are nullable and filled independently by `fromResponse`, so a Value can
   * hold one, both or neither.
   */
  @StabilityInferred(parameters = 0)
  data class Value(
    val __typename: String,
    val asStringWrapper: AsStringWrapper?,
    val asMoney_v2: AsMoney_v2?
  ) {
    override fun toString(): String = StringLookup.get(43751) + __typename + StringLookup.get(43752) +
        asStringWrapper + StringLookup.get(43753) + asMoney_v2 + StringLookup.get(43754)

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Value) return false
      if (__typename != other.__typename) return false
      if (asStringWrapper != other.asStringWrapper) return false
      if (asMoney_v2 != other.asMoney_v2) return false
      return true
    }

    companion object {
      /**
       * Position matters: index 0 is the type name, index 1 feeds the AsStringWrapper branch and
       * index 2 the AsMoney_v2 branch in `fromResponse`.
       */
      val fields: Array<ResponseField> = arrayOf(
          StringLookup.get(43748).let { ResponseField.forString(it, it, null, false, null) },
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(StringLookup.get(43749))))),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(StringLookup.get(43750)))))
      )
    }
  }

  @StabilityInferred(parameters = 0)
  data class AsStringWrapper(
    val __typename: String,
    val value: String?
  ) {
    override fun toString(): String = StatementFormatter.concat(StringLookup.get(43759), __typename,
        StringLookup.get(43760), value, StringLookup.get(43761))

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsStringWrapper) return false
      if (__typename != other.__typename) return false
      if (value != other.value) return false
      return true
    }

    companion object {
      /**
       * The boolean is false for the non-null `__typename` and true for the nullable `value`,
       * matching the Kotlin property types.
       */
      val fields: Array<ResponseField> = arrayOf(
          StringLookup.get(43757).let { ResponseField.forString(it, it, null, false, null) },
          StringLookup.get(43758).let { ResponseField.forString(it, it, null, true, null) }
      )
    }
  }

  @StabilityInferred(parameters = 0)
  data class AsMoney_v2(
    val __typename: String,
    val fragments: Fragments
  ) {
    override fun toString(): String = StringLookup.get(43709) + __typename + StringLookup.get(43710) +
        fragments + StringLookup.get(43711)

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is AsMoney_v2) return false
      if (__typename != other.__typename) return false
      if (fragments != other.fragments) return false
      return true
    }

    @StabilityInferred(parameters = 0)
    data class Fragments(
      val moneyFragment: MoneyAmount
    ) {
      override fun toString(): String = StringLookup.get(8287) + moneyFragment + StringLookup.get(8288)

      override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Fragments) return false
        if (moneyFragment != other.moneyFragment) return false
        return true
      }

      companion object {
        /**
         * Built directly as a FRAGMENT descriptor with no arguments and no conditions;
         * `fromResponse` reads `moneyFragment` through this single entry.
         */
        val fields: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(StringLookup.get(8285), StringLookup.get(8286), emptyList())
        )
      }
    }

    companion object {
      // Both entries use the same field name.
      val fields: Array<ResponseField> = arrayOf(
          StringLookup.get(43708).let { ResponseField.forString(it, it, null, false, null) },
          StringLookup.get(43708).let { ResponseField.forString(it, it, null, false, null) }
      )
    }
  }

  companion object {
    /**
     * Index 0 holds the type name, 1 the title and 2 the value; the nullable title and value get
     * true, the non-null type name false.
     */
    val fields: Array<ResponseField> = arrayOf(
        StringLookup.get(31446).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.get(31447).let { ResponseField.forString(it, it, null, true, null) },
        StringLookup.get(31448).let { ResponseField.forObject(it, it, null, true, null) }
    )

    // Reads the fragment, resolving the inline fragments of its value.
    fun fromResponse(reader: ResponseReader): InvestOverviewDetail {
      // `!!` throws NullPointerException when the read yields null, so a response missing its type
      // name fails the whole parse.
      val __typename = reader.readString(Companion.fields[0])!!
      val title = reader.readString(Companion.fields[1])
      val value = reader.readObject(Companion.fields[2]) { reader1 ->
        Value.fields.let {
          val __typename = reader1.readString(it[0])!!
          // The lambda builds the string branch from its own reader, using that class's `fields`
          // for positions 0 and 1.
          val asStringWrapper = reader1.readFragment(it[1]) { reader2 ->
            AsStringWrapper.fields.let {
              val __typename = reader2.readString(it[0])!!
              val value = reader2.readString(it[1])
              AsStringWrapper(__typename = __typename, value = value)
            }
          }
          // This branch is read separately from the string branch, so its result may be null
          // regardless of the other.
          val asMoney_v2 = reader1.readFragment(it[2]) { reader2 ->
            val __typename = reader2.readString(AsMoney_v2.fields[0])!!
            val moneyFragment = reader2.readFragment(AsMoney_v2.Fragments.fields[0]) { reader3 ->
              MoneyAmount.map(reader3)
            }
            // `!!` means a money branch without a mapped fragment throws instead of producing an
            // AsMoney_v2 with a missing amount.
            val fragments = AsMoney_v2.Fragments(moneyFragment = moneyFragment!!)
            AsMoney_v2(__typename = __typename, fragments = fragments)
          }
          Value(__typename = __typename, asStringWrapper = asStringWrapper, asMoney_v2 =
              asMoney_v2)
        }
      }
      // `value` stays null when the nested read returns null, since it is passed on without a
      // check.
      return InvestOverviewDetail(__typename = __typename, title = title, value = value)
    }
  }
}
