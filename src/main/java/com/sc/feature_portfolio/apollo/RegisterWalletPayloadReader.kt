/*
 * Builds the RegisterSamsungAndGooglePayWallet result from the first response field plus a
 * Fragments wrapper whose content comes from WalletRegistrationResponseReader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.RegisterSamsungAndGooglePayWalletMutation.RegisterSamsungAndGooglePayWallet
import com.sc.feature_portfolio.apollo.RegisterSamsungAndGooglePayWalletMutation.RegisterSamsungAndGooglePayWallet.Fragments
import com.apollographql.apollo.api.internal.ResponseReader

object RegisterWalletPayloadReader : (ResponseReader) -> RegisterSamsungAndGooglePayWallet {
    override fun invoke(reader: ResponseReader): RegisterSamsungAndGooglePayWallet {
        return RegisterSamsungAndGooglePayWallet(
            reader.readString(RegisterSamsungAndGooglePayWallet.responseFields[0])!!,
            Fragments(
                reader.readFragment(
                    Fragments.responseFields[0],
                    WalletRegistrationResponseReader
                )!!
            )
        )
    }

}
