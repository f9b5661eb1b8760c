/*
 * Turns one list item's string into a ProductEligibleRoles value; AsMpfReader uses it for each
 * entry of the roles list.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductEligibleRoles
import com.apollographql.apollo.api.internal.ResponseReader

object AsMpfRolesReader:Function1<ResponseReader.ListItemReader,ProductEligibleRoles>{
    override fun invoke(reader: ResponseReader.ListItemReader): ProductEligibleRoles {
        val rawValue =  reader.readString()
        return ProductEligibleRoles.safeValueOf(rawValue)
    }
}
