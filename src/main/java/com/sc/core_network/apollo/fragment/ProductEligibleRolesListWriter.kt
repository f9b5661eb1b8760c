/*
 * Serializes roles by writing each element's rawValue string in list order. A null list writes
 * nothing.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductEligibleRoles
import com.apollographql.apollo.api.internal.ResponseWriter

internal object ProductEligibleRolesListWriter : Function2<List<ProductEligibleRoles>?, ResponseWriter.ListItemWriter, Unit> {
    override fun invoke(list: List<ProductEligibleRoles>?, writer: ResponseWriter.ListItemWriter) {
        list?.forEach { writer.writeString(it.rawValue) }
    }

}
