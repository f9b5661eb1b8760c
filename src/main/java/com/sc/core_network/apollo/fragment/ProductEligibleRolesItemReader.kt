/*
 * Reads one list item as a string and converts it to a ProductEligibleRoles value.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductEligibleRoles
import com.apollographql.apollo.api.internal.ResponseReader

object ProductEligibleRolesItemReader : Function1<ResponseReader.ListItemReader, ProductEligibleRoles> {
    override operator fun invoke(listItemReader: ResponseReader.ListItemReader): ProductEligibleRoles {
        val productEligibleRolesItemRawValue = listItemReader.readString()
        // safeValueOf takes the raw string, which matches ProductEligibleRolesWriter, because that
        // writer sends each role's rawValue.
        return ProductEligibleRoles.safeValueOf(productEligibleRolesItemRawValue)
    }
}
