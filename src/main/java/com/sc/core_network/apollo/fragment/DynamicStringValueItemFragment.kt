/*
 * Holds the same account properties as AccountFragment3, but with a nullable list of items instead
 * of one, together with the FIELDS arrays for each level of the response.
 * AccountListFragmentMarshaller writes an instance by taking FIELDS[0] through FIELDS[6] against
 * the properties in declaration order, so reordering the properties or this array changes which
 * value is written under which field. Each AccountListItem pairs a key with an
 * AccountListItemFragment that wraps an AccountLabel.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import crypto.StringLookup

data class DynamicStringValueItemFragment(
    val accountId: String,
    val accountName: String,
    val status: BalanceStatus,
    val type: String,
    val note: String?,
    val label: String,
    val items: List<AccountListItem>?
  ) {

  /**
   * items prints through the List's toString, so each AccountListItem appears with its nested
   * fragment text, and a null list prints as null.
   */
  override fun toString(): String =
      StringLookup.lookup(13682) + accountId + StringLookup.lookup(13683) + accountName +
          StringLookup.lookup(13684) + status + StringLookup.lookup(13685) + type +
          StringLookup.lookup(13686) + note + StringLookup.lookup(13687) + label +
          StringLookup.lookup(13688) + items + StringLookup.lookup(13689)

  data class AccountListItem(
    val key: String,
    val fragment: AccountListItemFragment
  ) {

    override fun toString(): String =
        StringLookup.lookup(32411) + key + StringLookup.lookup(32412) + fragment + StringLookup.lookup(32413)

    data class AccountListItemFragment(
        val value: AccountLabel
    ) {

      override fun toString(): String =
          StringLookup.lookup(11042) + value + StringLookup.lookup(11043)

      companion object {
        // This single entry has an empty conditions list and false as its optional flag.
        val FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(StringLookup.lookup(11040), StringLookup.lookup(11041),
                emptyList()
            )
        )
      }
    }

    companion object {
      // Both entries share the same name on purpose.
      val FIELDS: Array<ResponseField> = StringLookup.lookup(32410).let {
        arrayOf(
            ResponseField.forString(it, it, null, false, null),
            ResponseField.forString(it, it, null, false, null)
        )
      }
    }
  }

  companion object {
    /**
     * Index 6 is the items list, the only entry built with g and an extra null argument, and the
     * marshaller's writer.g call reads this same index.
     */
    val FIELDS: Array<ResponseField> = arrayOf(
        StringLookup.lookup(13674).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.lookup(13675).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.lookup(13676).let { ResponseField.forEnum(it, it, null, false, null) },
        StringLookup.lookup(13677).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.lookup(13678).let { ResponseField.forString(it, it, null, true, null) },
        StringLookup.lookup(13679).let { ResponseField.forString(it, it, null, false, null) },
        StringLookup.lookup(13680).let { ResponseField.forList(it, it, null, true, null) }
    )
  }
}
