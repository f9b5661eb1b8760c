/*
 * Writes each role as its rawValue string, the reverse of RolesItemReader, which maps strings back
 * through safeValueOf. A null list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductEligibleRoles
import com.apollographql.apollo.api.internal.ResponseWriter

object RolesWriter : (List<ProductEligibleRoles>?, ResponseWriter.ListItemWriter) -> Unit {
    override operator fun invoke(`value`: List<ProductEligibleRoles>?, listItemWriter: ResponseWriter.ListItemWriter) {
        value?.forEach { value ->
          listItemWriter.writeString(value.rawValue)
        }
      }
}
