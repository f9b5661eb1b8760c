/*
 * Writes the enquiry variables to an InputWriter: productCode always, and each optional string
 * only when defined, mirroring EnquiryQuery's valueMap so both forms carry the same keys.
 */
package com.welnozo.idv

import apollo.reader.InputMarshaller
import apollo.reader.InputWriter
import java.io.IOException

class EnquiryQueryVariablesMarshaller(val query: EnquiryQuery) : InputMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputWriter) {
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
