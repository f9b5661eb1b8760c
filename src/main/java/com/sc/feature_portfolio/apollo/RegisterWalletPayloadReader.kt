/*
 * Builds the RegisterSamsungAndGooglePayWallet result from the first response field plus a
 * Fragments wrapper whose content comes from WalletRegistrationResponseReader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.RegisterSamsungAndGooglePayWalletMutation.RegisterWalletPayload
import com.sc.feature_portfolio.apollo.RegisterSamsungAndGooglePayWalletMutation.RegisterWalletPayload.WalletFragments
import com.apollographql.apollo.api.internal.ResponseReader

object RegisterWalletPayloadReader : (ResponseReader) -> RegisterWalletPayload {
    override fun invoke(reader: ResponseReader): RegisterWalletPayload {
        return RegisterWalletPayload(
            reader.readString(RegisterWalletPayload.responseFields[0])!!,
            WalletFragments(
                reader.readFragment(
                    WalletFragments.responseFields[0],
                    WalletRegistrationResponseReader
                )!!
            )
        )
    }

}
