/*
 * Writes all five mutation variables to an InputWriter unconditionally, using the same keys as
 * InitializeMutation's valueMap so both views agree.
 */
package com.welnozo.idv

import apollo.reader.InputMarshaller
import apollo.reader.InputWriter
import java.io.IOException

class InitializeMutationVariablesMarshaller(val mutation: InitializeMutation) : InputMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputWriter) {
        writer.writeString("uwxReference", mutation.uwxReference)
        writer.writeString("metaInfo", mutation.metaInfo)
        writer.writeString("purpose", mutation.purpose)
        writer.writeString("payloadVerifier", mutation.payloadVerifier)
        writer.writeString("docIdType", mutation.docIdType)
    }
}
