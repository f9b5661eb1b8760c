/*
 * Passes each role's rawValue to listItemWriter.a. ProductEligibleRolesItemReader turns that same
 * form back into a role with safeValueOf. A null list makes no calls.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductEligibleRoles
import com.apollographql.apollo.api.internal.ResponseWriter

object ProductEligibleRolesWriter : Function2<List<ProductEligibleRoles>?, ResponseWriter.ListItemWriter, Unit> {
    override operator fun invoke(productEligibleRolesList: List<ProductEligibleRoles>?, listItemWriter: ResponseWriter.ListItemWriter) {
        productEligibleRolesList?.forEach { listItemWriter.writeString(it.rawValue) }
    }
}
