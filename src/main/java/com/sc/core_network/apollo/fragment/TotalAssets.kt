/*
 * Models a titled total-assets object that may carry an Asset, which in turn wraps an AssetValue
 * holding one Amount. Each level keeps its own FIELDS array, and AssetsResponse.invoke walks these
 * levels from the outside in, building TotalAssets, then Asset, then AssetValue around
 * Amount.invoke. Equality and hashing at each level delegate to the nested level's own equals and
 * hashCode, so two totals match only if their amounts match all the way down.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup

data class TotalAssets(
  val __typename: String,
  val title: String,
  val assets: Asset?
) {
  override fun toString(): String = StringLookup.lookup(18929) + __typename + StringLookup.lookup(18930) + title +
      StringLookup.lookup(18931) + assets + StringLookup.lookup(18932)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is TotalAssets) return false

    val left = this
    val right = other

    if (left.__typename != right.__typename) return false

    if (left.title != right.title) return false

    if (left.assets != right.assets) return false

    return true
  }

  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = result * 31 + title.hashCode()
    result = result * 31 + (assets?.hashCode() ?: 0)
    return result
  }

  /**
   * Nested object inside a total; value is never null here, so reading must always supply an
   * amount.
   */
  data class Asset(
    val __typename: String,
    val value: AssetValue
  ) {
    override fun toString(): String = StringLookup.lookup(35537) + __typename + StringLookup.lookup(35538) + value +
        StringLookup.lookup(35539)

    override fun equals(other: Any?): Boolean {
      if (this === other) return true

      if (other !is Asset) return false

      val left = this
      val right = other

      if (left.__typename != right.__typename) return false

      if (left.value != right.value) return false

      return true
    }

    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = result * 31 + value.hashCode()
      return result
    }

    /**
     * Has no type name of its own; its only FIELDS entry is built with ResponseField.Type.FRAGMENT
     * and an empty condition list, and the reader fills amount through that entry.
     */
    data class AssetValue(
      val amount: Amount
    ) {
      override fun toString(): String = StringLookup.lookup(19256) + amount + StringLookup.lookup(19257)

      override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AssetValue) return false

        val left = this
        val right = other

        if (left.amount != right.amount) return false

        return true
      }

      /**
       * The hash is just the amount's hash, so an AssetValue and the Amount it wraps hash the
       * same.
       */
      override fun hashCode(): Int = amount.hashCode()

      companion object {
        val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(StringLookup.lookup(19254), StringLookup.lookup(19255), listOf())
        )
      }
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(StringLookup.lookup(35536), StringLookup.lookup(35536), null, false, null),
          ResponseField.forString(StringLookup.lookup(35536), StringLookup.lookup(35536), null, false, null)
      )
    }
  }

  companion object {
    val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(StringLookup.lookup(18926), StringLookup.lookup(18926), null, false, null),
        ResponseField.forString(StringLookup.lookup(18927), StringLookup.lookup(18927), null, false, null),
        ResponseField.forObject(StringLookup.lookup(18928), StringLookup.lookup(18928), null, true, null)
    )
  }
}
