/*
 * Holds an address object made of a type name, a name, a city and three optional lines, with
 * equality, hashing and text form built from all six properties. FIELDS gives one entry per
 * property in declaration order, and its last flag is true exactly for line1, line2 and postcode,
 * the nullable ones.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import crypto.StringLookup

data class Address2(
  val __typename: String,
  val name: String,
  val city: String,
  val line1: String?,
  val line2: String?,
  val postcode: String?
) {
  override fun toString(): String = StringLookup.lookup(18947) + __typename + StringLookup.lookup(18948) + name +
      StringLookup.lookup(18949) + city + StringLookup.lookup(18950) + line1 + StringLookup.lookup(18951) + line2 +
      StringLookup.lookup(18952) + postcode + StringLookup.lookup(18953)

  /**
   * Compares properties in declaration order and returns false at the first difference; two
   * addresses that both lack line2 are still equal, because null equals null.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is Address2) return false

    val left = this
    val right = other

    if (left.__typename != right.__typename) return false

    if (left.name != right.name) return false

    if (left.city != right.city) return false

    if (left.line1 != right.line1) return false

    if (left.line2 != right.line2) return false

    if (left.postcode != right.postcode) return false

    return true
  }

  /**
   * Each step multiplies by 31 before adding the next hash, so swapping the name and city values
   * changes the result; Int overflow wraps silently, and each null optional line adds 0.
   */
  override fun hashCode(): Int {
    var result = __typename.hashCode()
    result = result * 31 + name.hashCode()
    result = result * 31 + city.hashCode()
    result = result * 31 + (line1?.hashCode() ?: 0)
    result = result * 31 + (line2?.hashCode() ?: 0)
    result = result * 31 + (postcode?.hashCode() ?: 0)
    return result
  }

  companion object {
    val FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forString(StringLookup.lookup(18941), StringLookup.lookup(18941), null, false, null),
        ResponseField.forString(StringLookup.lookup(18942), StringLookup.lookup(18942), null, false, null),
        ResponseField.forString(StringLookup.lookup(18943), StringLookup.lookup(18943), null, false, null),
        ResponseField.forString(StringLookup.lookup(18944), StringLookup.lookup(18944), null, true, null),
        ResponseField.forString(StringLookup.lookup(18945), StringLookup.lookup(18945), null, true, null),
        ResponseField.forString(StringLookup.lookup(18946), StringLookup.lookup(18946), null, true, null)
    )
  }
}
