/*
 * Writes the wallet registration payload of RegisterWalletMutation: the wallet id under the first
 * response field, then the wallet fragment through WalletRegistrationResponseWriter.
 */
package app.apollo.marshal

import app.graphql.writers.WalletRegistrationResponseWriter
import com.sc.feature_portfolio.apollo.RegisterSamsungAndGooglePayWalletMutation as RegisterWalletMutation
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class TransactionMarshaller(val target: RegisterWalletMutation.RegisterWalletPayload): ResponseFieldMarshaller {
    override fun marshal(writer: ResponseWriter) {
        writer.writeString(RegisterWalletMutation.RegisterWalletPayload.responseFields[0], target.label)
        writer.writeFragment(WalletRegistrationResponseWriter(target.fragments.wallet))
    }
}
