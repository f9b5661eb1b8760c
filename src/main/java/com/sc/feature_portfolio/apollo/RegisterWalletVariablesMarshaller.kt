/*
 * Writes the mutation's single variable by asking the request for its own marshaller and passing
 * it to the writer under one looked-up key.
 */
package com.sc.feature_portfolio.apollo

import crypto.StringLookup
import java.io.IOException
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class RegisterWalletVariablesMarshaller (val mutation: RegisterSamsungAndGooglePayWalletMutation) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        val requestMarshaller = mutation.request.marshaller()
        writer.writeObject(StringLookup.lookup(47516), requestMarshaller)
    }

}
