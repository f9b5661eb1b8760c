/*
 * Abstracts a Samsung Pay integration. initialize sets it up; suspending calls then query status,
 * wallet identifiers, enrolled cards and a card's wallet status, or add a card from registration
 * data. openSelectCard launches the wallet's card view.
 */
package app.cards.repository

import app.wallet.registration.SamsungWalletInfo
import app.wallet.registration.WalletRegistrationEntity
import app.wallet.registration.WalletState
import com.samsung.android.sdk.samsungpay.v2.card.Card
import com.sc.core_model.entities.CreditCardEntity
import com.sc.feature_portfolio.domain.entities.WalletDataEntities

interface SamsungPayService {
    suspend fun getAllCards(): List<Card>?
    fun openSelectCard()

    // Shows the card just added in the wallet (the added card's success sheet offers it).
    fun retry() = openSelectCard()
    suspend fun getSamsungPayStatus(): Boolean

    fun initialize()

    suspend fun getWalletInfo(): SamsungWalletInfo

    suspend fun getWalletData(cardNumber: String): WalletDataEntities
    /**
     * The nullable WalletState lets implementations return no state; the Samsung implementation
     * declares a non-null WalletState.
     */
    suspend fun addCard(entity: CreditCardEntity, walletRegistration: WalletRegistrationEntity): WalletState?
}
