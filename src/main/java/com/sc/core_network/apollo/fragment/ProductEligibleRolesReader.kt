/*
 * Converts one string item of a roles list into a ProductEligibleRoles value through safeValueOf,
 * for use with list item readers.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductEligibleRoles
import com.apollographql.apollo.api.internal.ResponseReader

object ProductEligibleRolesReader : Function1<ResponseReader.ListItemReader, ProductEligibleRoles> {
  override fun invoke(reader: ResponseReader.ListItemReader): ProductEligibleRoles =
      ProductEligibleRoles.safeValueOf(reader.readString())
}
