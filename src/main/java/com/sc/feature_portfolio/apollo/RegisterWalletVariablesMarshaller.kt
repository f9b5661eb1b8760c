/*
 * Writes the mutation's single variable by asking the request for its own marshaller and passing
 * it to the writer under one looked-up key.
 */
package com.sc.feature_portfolio.apollo

import crypto.StringLookup
import java.io.IOException

class RegisterWalletVariablesMarshaller (val mutation: RegisterSamsungAndGooglePayWalletMutation) : q7.e_2 {
    @Throws(IOException::class)
    override fun a(writer: q7.f_2) {
        val requestMarshaller = mutation.request.marshaller()
        writer.e(StringLookup.lookup(47516), requestMarshaller)
    }

}
