/*
 * Writes each role in a list as its rawValue string, keeping list order; a null list writes
 * nothing, the enum counterpart of StringListWriter.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductEligibleRoles
import com.apollographql.apollo.api.internal.ResponseWriter

object RolesListWriter : Function2<List<ProductEligibleRoles>?, ResponseWriter.ListItemWriter,
    Unit> {
  override fun invoke(
    list: List<ProductEligibleRoles>?,
    listItemWriter: ResponseWriter.ListItemWriter
  ) {
    list?.forEach { listItem: ProductEligibleRoles ->
        listItemWriter.writeString(listItem.rawValue)
      }
  }
}
