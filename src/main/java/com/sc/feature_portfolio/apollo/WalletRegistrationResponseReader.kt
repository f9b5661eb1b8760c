/*
 * Passes ten response entries, in index order, straight into the WalletRegistrationResponse
 * constructor, so the fields array must stay in the same order as the constructor's parameters.
 */
package com.sc.feature_portfolio.apollo

import app.graphql.writers.WalletRegistrationResponse
import com.apollographql.apollo.api.internal.ResponseReader

object WalletRegistrationResponseReader : (ResponseReader) -> WalletRegistrationResponse {
    override fun invoke(reader: ResponseReader): WalletRegistrationResponse {
        return WalletRegistrationResponse(
            reader.readString(WalletRegistrationResponse.fields[0])!!,
            reader.readString(WalletRegistrationResponse.fields[1])!!,
            reader.readString(WalletRegistrationResponse.fields[2]),
            reader.readString(WalletRegistrationResponse.fields[3]),
            reader.readString(WalletRegistrationResponse.fields[4]),
            reader.readString(WalletRegistrationResponse.fields[5]),
            reader.readString(WalletRegistrationResponse.fields[6]),
            reader.readString(WalletRegistrationResponse.fields[7]),
            reader.readString(WalletRegistrationResponse.fields[8]),
            reader.readString(WalletRegistrationResponse.fields[9])
        )
    }

}
