/*
 * Writes the enquiry variables to an InputWriter: productCode always, and each optional string
 * only when defined, mirroring EnquiryQuery's valueMap so both forms carry the same keys.
 */
package com.welnozo.idv

import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class EnquiryQueryVariablesMarshaller(val query: EnquiryQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        writer.writeString("productCode", query.productCode)
        if (query.emailId.defined) {
            writer.writeString("emailId", query.emailId.value)
        }
        if (query.ecid.defined) {
            writer.writeString("ecid", query.ecid.value)
        }
        if (query.payloadVerifier.defined) {
            writer.writeString("payloadVerifier", query.payloadVerifier.value)
        }
    }
}
