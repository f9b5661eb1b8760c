/*
 * Writes each string of a list as one list item, in list order; a null list writes nothing.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseWriter


object AsMpfMarshallerListWriter:Function2<List<String>?,ResponseWriter.ListItemWriter,Unit>{
    override fun invoke(list: List<String>?, writer: ResponseWriter.ListItemWriter) {
        if(list != null){
            for(value in list){
                writer.writeString(value)
            }
        }
    }
}
