/*
 * Writes the wallet registration payload of RegisterWalletMutation: the wallet id under the first
 * response field, then the wallet fragment through WalletRegistrationResponseWriter.
 */
package app.apollo.marshal

import app.graphql.writers.WalletRegistrationResponseWriter
import apollo.reader.k_2
import apollo.reader.p_2
import com.sc.feature_portfolio.apollo.RegisterWalletMutation

class TransactionMarshaller(val target: RegisterWalletMutation.RegisterWalletPayload): k_2 {
    override fun a(writer: p_2) {
        writer.a(RegisterWalletMutation.RegisterWalletPayload.RESPONSE_FIELDS[0], target.walletId)
        writer.h(WalletRegistrationResponseWriter(target.fragments.wallet))
    }
}
