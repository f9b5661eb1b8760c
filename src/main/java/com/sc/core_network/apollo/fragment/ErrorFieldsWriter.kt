/*
 * Writes an ErrorFields fragment back out under the four descriptors that ErrorFields.fromResponse
 * reads, in the same order (ProductDetailsQuery.Header's marshaller hands it to writeFragment).
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class ErrorFieldsWriter(private val fragment: ErrorFields) : ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(ErrorFields.fields[0], fragment.message)
        writer.writeString(ErrorFields.fields[1], fragment.type)
        writer.writeString(ErrorFields.fields[2], fragment.code)
        writer.writeString(ErrorFields.fields[3], fragment.label)
    }
}
