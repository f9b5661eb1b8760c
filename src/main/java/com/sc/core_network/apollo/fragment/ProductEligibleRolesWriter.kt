/*
 * Passes each role's rawValue to listItemWriter.a. ProductEligibleRolesItemReader turns that same
 * form back into a role with safeValueOf. A null list makes no calls.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductEligibleRoles

object ProductEligibleRolesWriter : Function2<List<ProductEligibleRoles>?, q7.p_2.a_2, Unit> {
    override operator fun invoke(productEligibleRolesList: List<ProductEligibleRoles>?, listItemWriter: q7.p_2.a_2) {
        productEligibleRolesList?.forEach { listItemWriter.a(it.rawValue) }
    }
}
