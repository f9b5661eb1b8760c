/*
 * Passes ten response entries, in index order, straight into the WalletRegistrationResponse
 * constructor, so the fields array must stay in the same order as the constructor's parameters.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.WalletRegistrationResponse
import apollo.reader.l_2

object WalletRegistrationResponseReader : (l_2) -> WalletRegistrationResponse {
    override fun invoke(reader: l_2): WalletRegistrationResponse {
        return WalletRegistrationResponse(
            reader.f(WalletRegistrationResponse.fields[0])!!,
            reader.f(WalletRegistrationResponse.fields[1])!!,
            reader.f(WalletRegistrationResponse.fields[2]),
            reader.f(WalletRegistrationResponse.fields[3]),
            reader.f(WalletRegistrationResponse.fields[4]),
            reader.f(WalletRegistrationResponse.fields[5]),
            reader.f(WalletRegistrationResponse.fields[6]),
            reader.f(WalletRegistrationResponse.fields[7]),
            reader.f(WalletRegistrationResponse.fields[8]),
            reader.f(WalletRegistrationResponse.fields[9])
        )
    }

}
