/*
 * Writes each ProductEligibleRoles entry as a string list item holding its rawValue, the reverse
 * of AsMpfRolesReader; a null list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import com.sc.core_network.apollo.type.ProductEligibleRoles
import com.apollographql.apollo.api.internal.ResponseWriter

object AsMpfMarshallerRolesWriter:Function2<List<ProductEligibleRoles>?,ResponseWriter.ListItemWriter,Unit>{
    override fun invoke(list: List<ProductEligibleRoles>?, writer: ResponseWriter.ListItemWriter) {
        if(list != null){
            for(value in list){
                // rawValue is the form that fromRawValue turns back into a role when the list is
                // read again.
                writer.writeString(value.rawValue)
            }
        }
    }
}
