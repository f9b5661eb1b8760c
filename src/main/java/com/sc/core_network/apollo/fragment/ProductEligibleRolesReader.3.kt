/*
 * Converts one list element to a ProductEligibleRoles by reading it as a string and passing that
 * to safeValueOf. AsLoanReader uses it for its roles list.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductEligibleRoles
import com.apollographql.apollo.api.internal.ResponseReader

internal object ProductEligibleRolesReader : Function1<ResponseReader.ListItemReader, ProductEligibleRoles> {
    override fun invoke(item: ResponseReader.ListItemReader): ProductEligibleRoles {
        val rawValue = item.readString()
        return ProductEligibleRoles.Companion.safeValueOf(rawValue)
    }
}
