/*
 * Writes all five mutation variables to an InputWriter unconditionally, using the same keys as
 * InitializeMutation's valueMap so both views agree.
 */
package com.welnozo.idv

import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class InitializeMutationVariablesMarshaller(val mutation: InitializeMutation) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        writer.writeString("uwxReference", mutation.uwxReference)
        writer.writeString("metaInfo", mutation.metaInfo)
        writer.writeString("purpose", mutation.purpose)
        writer.writeString("payloadVerifier", mutation.payloadVerifier)
        writer.writeString("docIdType", mutation.docIdType)
    }
}
