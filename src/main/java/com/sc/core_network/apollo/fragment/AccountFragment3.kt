/*
 * Holds one account record as an immutable value with an optional nested item, and describes the
 * response shape through companion FIELDS arrays, one per nesting level. Each FIELDS entry lines
 * up by position with a constructor property, so FIELDS[0] pairs with accountId and FIELDS[6] with
 * item, and any code that reads or writes by index depends on that order. The toString text is
 * built by placing looked-up string pieces around each property value.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import crypto.StringLookup

data class AccountFragment3(
  val accountId: String, 
  val accountName: String, 
  val status: BalanceStatus, 
  val type: String, 
  val note: String?, 
  val label: String, 
  val item: AccountItem?
) {

  /**
   * A null note or item prints as the text null, and item prints through AccountItem's own
   * toString, so the nested levels appear inside this output.
   */
  override fun toString(): String =
    StringLookup.lookup(13698) + accountId + StringLookup.lookup(13699) + accountName +
      StringLookup.lookup(13700) + status + StringLookup.lookup(13701) + type +
      StringLookup.lookup(13702) + note + StringLookup.lookup(13703) + label +
      StringLookup.lookup(13704) + item + StringLookup.lookup(13705)
  
  data class AccountItem(
    val key: String, 
    val fragment: AccountItemFragment
  ) {

    override fun toString(): String =
      StringLookup.lookup(21730) + key + StringLookup.lookup(21731) + fragment + StringLookup.lookup(21732)
    
    data class AccountItemFragment(
      val fragment: BalanceSummaryFields?
    ) {

      override fun toString(): String =
        StringLookup.lookup(42107) + fragment + StringLookup.lookup(42108)
      
      companion object {
        // Built with an empty arguments map, false as the optional flag and a single condition
        // entry, unlike the entry in DynamicStringValueItemFragment, whose condition list is
        // empty.
        val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forFragment(StringLookup.lookup(42105), 
            StringLookup.lookup(42106), 
            listOf(ResponseField.Condition.typeCondition(arrayOf(StringLookup.lookup(42104))))
          )
        )
      }
    }
    
    companion object {
      // Both entries share the same name on purpose.
      val FIELDS: Array<ResponseField> = StringLookup.lookup(21729).let {
        arrayOf(
          ResponseField.forString(it, it, null, false, null), 
          ResponseField.forString(it, it, null, false, null)
        )
      }
    }
  }
  
  companion object {
    /**
     * The last argument is true only at indexes 4 and 6, matching the nullable note and item, so
     * it must change along with a property's nullability.
     */
    val FIELDS: Array<ResponseField> = arrayOf(
      StringLookup.lookup(13690).let { ResponseField.forString(it, it, null, false, null) }, 
      StringLookup.lookup(13691).let { ResponseField.forString(it, it, null, false, null) }, 
      StringLookup.lookup(13692).let { ResponseField.forEnum(it, it, null, false, null) }, 
      StringLookup.lookup(13693).let { ResponseField.forString(it, it, null, false, null) }, 
      StringLookup.lookup(13694).let { ResponseField.forString(it, it, null, true, null) }, 
      StringLookup.lookup(13695).let { ResponseField.forString(it, it, null, false, null) }, 
      StringLookup.lookup(13696).let { ResponseField.forObject(it, it, null, true, null) }
    )
  }
}
