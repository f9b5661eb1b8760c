/*
 * Reads one list item as a string and converts it to a ProductEligibleRoles value.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductEligibleRoles

object ProductEligibleRolesItemReader : Function1<q7.l_2.a_2, ProductEligibleRoles> {
    override operator fun invoke(listItemReader: q7.l_2.a_2): ProductEligibleRoles {
        val productEligibleRolesItemRawValue = listItemReader.readString()
        // safeValueOf takes the raw string, which matches ProductEligibleRolesWriter, because that
        // writer sends each role's rawValue.
        return ProductEligibleRoles.safeValueOf(productEligibleRolesItemRawValue)
    }
}
