/*
 * Serializes roles by writing each element's rawValue string in list order. A null list writes
 * nothing.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductEligibleRoles
import apollo.reader.p_2

internal object ProductEligibleRolesListWriter : Function2<List<ProductEligibleRoles>?, p_2.a_2, Unit> {
    override fun invoke(list: List<ProductEligibleRoles>?, writer: p_2.a_2) {
        list?.forEach { writer.a(it.rawValue) }
    }

}
