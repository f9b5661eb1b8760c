/*
 * Turns each roles list string into a ProductEligibleRoles through its safeValueOf.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductEligibleRoles
import com.apollographql.apollo.api.internal.ResponseReader

object RolesItemReader : (ResponseReader.ListItemReader) -> ProductEligibleRoles {
    override operator fun invoke(reader: ResponseReader.ListItemReader): ProductEligibleRoles = ProductEligibleRoles.safeValueOf(reader.readString())
}
