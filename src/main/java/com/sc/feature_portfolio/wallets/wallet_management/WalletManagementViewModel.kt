/*
 * Loads the locally stored portfolios, picks out credit cards that may be added to a wallet, and
 * publishes them for the wallet management screen along with card-face data and Samsung Pay and
 * Google Pay status. Control runs from fetchCreditCards through matchEligibleCreditCards into
 * loadWalletManagementView, which calls refreshAddWalletButton. viewState starts as LoadingState
 * and is then set to LoadedState or ErrorState. The card list is posted asynchronously, so it can
 * arrive after the state has already changed.
 */
package com.sc.feature_portfolio.wallets.wallet_management

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.briririx.UdpCardFacesRepositoryHolder
import com.google.android.gms.tapandpay.issuer.TokenInfo
import com.samsung.android.sdk.samsungpay.v2.card.Card
import com.sc.core_model.entities.AccountSection
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.PortfolioEntity
import com.sc.feature_portfolio.domain.entities.CardFaceEntity
import com.sc.feature_portfolio.domain.use_cases.GetLocalPortfoliosUseCase
import com.sc.feature_portfolio.wallets.ui.AddWalletViewModel
import crypto.StringLookup
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import app.network.response.ApiResult
import app.network.response.dataOrNull
import org.koin.core.component.inject

class WalletManagementViewModel : AddWalletViewModel() {


    /**
     * Resolved lazily through Koin. It supplies the portfolio flow that fetchCreditCards reads.
     */
    private val creditCardsUseCase by inject<GetLocalPortfoliosUseCase>()
    private val walletDataSource by inject<UdpCardFacesRepositoryHolder>()

    /**
     * Set only when the card-face request succeeds with data. Otherwise it keeps its previous
     * value.
     */
    val cardFace = MutableLiveData<CardFaceEntity>()


    val viewState = MutableStateFlow<WalletScreenState>(WalletScreenState.LoadingState)

    val creditCards = MutableLiveData<List<CreditCardEntity>>()

    /**
     * Null means Samsung Pay is not available. An empty list means it is available but holds no
     * cards.
     */
    var samsungPayCards = MutableLiveData<List<com.samsung.android.sdk.samsungpay.v2.card.Card>?>()

    /**
     * Null means the Google wallet is not ready, which is different from an empty token list.
     */
    var googlePayTokens = MutableLiveData<List<TokenInfo>?>()

    var googlePayAvailable = MutableLiveData<Boolean>()

    var samsungPayAvailable = MutableLiveData<Boolean>()


    /**
     * An empty input skips the card-face and wallet queries entirely and just publishes the empty
     * list as loaded.
     */
    suspend fun loadWalletManagementView(eligibleCards: ArrayList<CreditCardEntity>) {
        if (eligibleCards.isEmpty()) {
            creditCards.postValue(eligibleCards)
            viewState.value = WalletScreenState.LoadedState
        } else {
            // A failed or empty card-face response is ignored, so the cards still load without
            // faces.
            val response = walletDataSource.udpCardFacesRepository.getUdpCardFaces(false)
            if(response is ApiResult.SuccessResult && response.data != null){
                cardFace.postValue(response.dataOrNull())
            }
            // Awaited before LoadedState is set, so the wallet flags are already filled when the
            // screen reports loaded.
            refreshAddWalletButton()
            creditCards.postValue(eligibleCards)
            viewState.value = WalletScreenState.LoadedState
        }
    }

    /**
     * Each wallet is checked on its own. Because it assigns value directly rather than posting, it
     * must run on the main thread.
     */
    suspend fun refreshAddWalletButton() {
        if (!walletService.getSamsungPayStatus()){
            samsungPayAvailable.value = false
            samsungPayCards.value = null
        } else {
            samsungPayAvailable.value = true
            samsungPayCards.value = walletService.getAllCards()
        }
        if (!googleWalletService.isWalletReady()) {
            googlePayAvailable.value = false
            googlePayTokens.value = null
        } else {
            googlePayAvailable.value = true
            googlePayTokens.value = googleWalletService.getTokens()
        }
    }

    /**
     * Reads only the first emission of the portfolio flow. A non-success result or null data sets
     * ErrorState.
     */
    fun fetchCreditCards(isForceRefresh: Boolean) {
        viewModelScope.launch {
            val response = creditCardsUseCase.getLocalPortfolios(isForceRefresh).firstOrNull()
            if (response is ApiResult.SuccessResult && response.data != null) {
                val portfolios = response.dataOrNull()
                // An empty list is reported as loaded, and matching still runs afterwards with
                // nothing to match.
                if (portfolios.isNullOrEmpty()) {
                    creditCards.postValue(emptyList())
                    viewState.value = WalletScreenState.LoadedState
                }
                matchEligibleCreditCards(portfolios!!)
            } else {
                viewState.value = WalletScreenState.ErrorState
            }
        }
    }

    /**
     * Flattens portfolios into sections and sections into products, keeping only CreditCardEntity
     * items. For example, two portfolios, each with one section holding a credit card and a loan,
     * give two candidate cards. Any exception sets ErrorState.
     */
    private suspend fun matchEligibleCreditCards(portfolio: List<PortfolioEntity>) {
        try {
            val accountSections = ArrayList<AccountSection>()
            for (mPortfolio in portfolio) {
                accountSections.addAll(mPortfolio.sections)
            }
            val products: MutableList<Any> = arrayListOf()

            for (accountSection in accountSections) {
                products.addAll(accountSection.products)
            }
            val cards: List<CreditCardEntity> = products.filterIsInstance<CreditCardEntity>()
            val creditCards = ArrayList<CreditCardEntity>(cards)
            val filteredCreditCards = arrayListOf<CreditCardEntity>()

            // A card qualifies when it may be added to a wallet and either has a matching
            // account number prefix or belongs to the Visa or Mastercard network.
            for (creditCard in creditCards) {
                val productNetwork = creditCard.cardNetwork
                val allow = creditCard.allowAddToWallet

                // The check is case-sensitive, and a null allowAddToWallet excludes the card.
                if (allow?.contains(StringLookup.lookup(47993), false) == true) {

                    if (creditCard.accountNumber.startsWith(StringLookup.lookup(47994)) ||
                        creditCard.accountNumber.startsWith(StringLookup.lookup(47995)) ||
                        productNetwork == CreditCardEntity.CardType.VISA ||
                        productNetwork == CreditCardEntity.CardType.MASTER
                    ) {
                        filteredCreditCards.add(creditCard)
                    }

                }

            }
            // Still called when no card qualifies, so the screen reaches LoadedState with an empty
            // list.
            loadWalletManagementView(filteredCreditCards)
        } catch (ex: Exception) {
            viewState.value = WalletScreenState.ErrorState
        }
    }

}
