/*
 * Builds mutation Data from a response reader, delegating the nested payload to
 * RegisterWalletPayloadReader. The !! makes a missing payload throw NullPointerException instead
 * of producing Data with a null field.
 */
package com.sc.feature_portfolio.apollo

class RegisterWalletMapper : q7.j_2<RegisterSamsungAndGooglePayWalletMutation.Data> {

    override fun a(reader: q7.l_2): RegisterSamsungAndGooglePayWalletMutation.Data {
        return RegisterSamsungAndGooglePayWalletMutation.Data(
            reader.d<RegisterSamsungAndGooglePayWalletMutation.RegisterWalletPayload>(
                RegisterSamsungAndGooglePayWalletMutation.Data.responseFields[0]
            ) {
                RegisterWalletPayloadReader.map(it)
            }!!
        )
    }
}
