/*
 * Writes each role's rawValue as a string list item, mirroring ProductEligibleRolesReader; a null
 * list writes no items at all.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductEligibleRoles
import com.apollographql.apollo.api.internal.ResponseWriter

object CurrencyAccountBalanceRolesWriter :
    Function2<List<ProductEligibleRoles>?, ResponseWriter.ListItemWriter, Unit> {
  override fun invoke(value: List<ProductEligibleRoles>?, listItemWriter: ResponseWriter.ListItemWriter) {
    value?.forEach { listItemWriter.writeString(it.rawValue) }
  }
}
