/*
 * Turns one list element's string into a ProductEligibleRoles value through safeValueOf, as the
 * item callback for the roles list.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductEligibleRoles
import com.apollographql.apollo.api.internal.ResponseReader

object ProductEligibleRolesReader : Function1<ResponseReader.ListItemReader, ProductEligibleRoles> {
  override fun invoke(reader: ResponseReader.ListItemReader): ProductEligibleRoles =
      ProductEligibleRoles.safeValueOf(reader.readString())
}
