/*
 * Converts one list element to a ProductEligibleRoles by reading it as a string and passing that
 * to safeValueOf. AsLoanReader uses it for its roles list.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductEligibleRoles
import apollo.reader.l_2

internal object ProductEligibleRolesReader : Function1<l_2.a_2, ProductEligibleRoles> {
    override fun invoke(item: l_2.a_2): ProductEligibleRoles {
        val rawValue = item.readString()
        return ProductEligibleRoles.Companion.safeValueOf(rawValue)
    }
}
