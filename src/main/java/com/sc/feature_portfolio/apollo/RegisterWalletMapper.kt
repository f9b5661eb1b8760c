/*
 * Builds mutation Data from a response reader, delegating the nested payload to
 * RegisterWalletPayloadReader. The !! makes a missing payload throw NullPointerException instead
 * of producing Data with a null field.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader

class RegisterWalletMapper : ResponseFieldMapper<RegisterSamsungAndGooglePayWalletMutation.Data> {

    override fun map(reader: ResponseReader): RegisterSamsungAndGooglePayWalletMutation.Data {
        return RegisterSamsungAndGooglePayWalletMutation.Data(
            reader.readObject<RegisterSamsungAndGooglePayWalletMutation.RegisterWalletPayload>(
                RegisterSamsungAndGooglePayWalletMutation.Data.responseFields[0]
            ) {
                RegisterWalletPayloadReader.invoke(it)
            }!!
        )
    }
}
