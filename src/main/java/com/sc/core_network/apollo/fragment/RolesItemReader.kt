/*
 * Turns each roles list string into a ProductEligibleRoles through its safeValueOf.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.ResponseReader
import com.sc.core_network.apollo.type.ProductEligibleRoles

object RolesItemReader : (ResponseReader.ListItemReader) -> ProductEligibleRoles {
    override operator fun invoke(reader: ResponseReader.ListItemReader): ProductEligibleRoles = ProductEligibleRoles.safeValueOf(reader.readString())
}
