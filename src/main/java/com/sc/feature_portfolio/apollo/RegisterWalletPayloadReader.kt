/*
 * Builds the RegisterSamsungAndGooglePayWallet result from the first response field plus a
 * Fragments wrapper whose content comes from WalletRegistrationResponseReader.
 */
package com.sc.feature_portfolio.apollo

import com.sc.feature_portfolio.apollo.RegisterSamsungAndGooglePayWalletMutation.RegisterSamsungAndGooglePayWallet
import com.sc.feature_portfolio.apollo.RegisterSamsungAndGooglePayWalletMutation.RegisterSamsungAndGooglePayWallet.Fragments
import apollo.reader.l_2

object RegisterWalletPayloadReader : (l_2) -> RegisterSamsungAndGooglePayWallet {
    override fun invoke(reader: l_2): RegisterSamsungAndGooglePayWallet {
        return RegisterSamsungAndGooglePayWallet(
            reader.f(RegisterSamsungAndGooglePayWallet.responseFields[0])!!,
            Fragments(
                reader.a(
                    Fragments.responseFields[0],
                    WalletRegistrationResponseReader
                )!!
            )
        )
    }

}
