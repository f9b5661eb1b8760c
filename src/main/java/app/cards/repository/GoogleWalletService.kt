/*
 * Abstracts a wallet backed by the tap-and-pay issuer API. Suspending calls read tokens, the
 * wallet state and a card's wallet status, or add a card using its registration data. Plain calls
 * manage the service's lifecycle and readiness.
 */
package app.cards.repository

import app.wallet.registration.GoogleWalletInfo
import app.wallet.registration.WalletRegistrationEntity
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.sc.core_model.entities.CreditCardEntity
import com.sc.feature_portfolio.domain.entities.WalletDataEntities

interface GoogleWalletService {
    /**
     * The nullable result lets implementations return null when no token list was obtained.
     */
    suspend fun getTokens(): List<TokenInfo>?

    suspend fun getWalletData(cardNumber: String): WalletDataEntities

    fun addCard(
        entity: CreditCardEntity, walletRegistration: WalletRegistrationEntity, callback: WalletSession
    )

    suspend fun getWalletState(): GoogleWalletInfo?

    companion object

    fun release()

    fun initialize()

    fun setStatus(status: Int)

    fun isWalletReady(): Boolean

    // Opens the wallet (the added card's success sheet offers it): initialize launches the wallet app.
    fun connect() = initialize()
}
