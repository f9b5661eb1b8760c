/*
 * Builds the list of accounts that have no linked debit card but do have a matching card request
 * offer, and exposes it as a StateFlow-backed screen state. The init block starts getHoldingsFlow,
 * which combines four injected sources: portfolios, cards, active debit cards and debit card
 * offers. On every combined emission it rebuilds the portfolio, stores it in the portfolio field,
 * scans its account products and emits a fresh list. The collector in init turns each list into a
 * Loaded state.
 */
package com.sc.feature_portfolio.multi_currency.debit_card

import app.account.AccountSectionFilter
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.ProductAccountSection
import com.sc.core_model.entities.ProductSection
import com.sc.core_model.use_cases.CustomerOffersUseCase
import com.sc.feature_portfolio.common.utils.McyCasaAccountUtils
import com.sc.feature_portfolio.holdings.domain.GetDebitCardUseCase
import crypto.StringLookup
import app.portfolio2.DebitCardRepository
import app.investment2.PortfolioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import account.multicurrency.MultiCurrencyDebitCardData
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.coroutines.CoroutineContext

class MultiCurrencyDebitCardViewModel : ViewModel(), KoinComponent {
    /**
     * Overwritten on every combined emission; it holds the merged and section-filtered portfolio
     * that the product scan reads.
     */
    private lateinit var portfolio: PortfolioEntity

    private val holdingsUseCase: GetDebitCardUseCase by inject()
    private val customerOffersUseCase: CustomerOffersUseCase by inject()
    private val offersRepository: DebitCardRepository by inject()
    private val accountsRepository: PortfolioRepository by inject()
    private val balanceSectionMapper: AccountSectionFilter by inject()

    /**
     * Starts as Loading and is replaced with Loaded on every list the flow emits, so it always
     * reflects the latest combination.
     */
    val holdingsState = MutableStateFlow<DebitCardState>(DebitCardState.Loading)

    init {
        viewModelScope.launch {
            val holdings = async {
                getHoldingsFlow(
                    context = Dispatchers.IO,
                    failureFlow = { _ -> },
                    loadingFlow = { _ -> }
                )
            }.await()
            // Collection runs in viewModelScope until the ViewModel is cleared, because combine
            // keeps emitting while its sources stay active.
            holdings.collect { products ->
                holdingsState.value = DebitCardState.Loaded(products = products)
            }
        }
    }

    /**
     * Upstream work runs on context via flowOn. Around it, loadingFlow gets true on start and
     * false on completion, and any exception reaches failureFlow as its toString text. Because
     * catch sits before onCompletion, a handled failure still completes normally and reports
     * false.
     */
    fun getHoldingsFlow(
        context: CoroutineContext,
        failureFlow: ((String) -> Unit)?,
        loadingFlow: ((Boolean) -> Unit)?
    ): Flow<List<MultiCurrencyDebitCardData>> = flow {
        val accountsFlow =
            accountsRepository.getPortfolios(
                isRefresh = true,
                randomChallengeFlow = null
            )
        val cardsFlow = offersRepository.observeCards()
        val usedCardsFlow = holdingsUseCase(autoSync = false, async = true)
        val debitCardOffersFlow = customerOffersUseCase.getDebitCardQuickActionsOffers()

        // combine waits for one value from each of the four sources, then reruns this block
        // whenever any of them emits. Each run emits a newly built list to the outer flow.
        combine(accountsFlow, cardsFlow, usedCardsFlow, debitCardOffersFlow) { accounts, cards, usedCards, offers ->
            val portfolio = accounts.first()
            val casaAccountsMapByIdentifier =
                McyCasaAccountUtils.groupCasaAccountsByNumber(portfolio)
            // Each group of CASA accounts sharing a number is merged together with the cards. A
            // null grouping leaves the merged result null.
            val mergedCasaAccounts = casaAccountsMapByIdentifier?.flatMap { entry ->
                McyCasaAccountUtils.mergeCasaAccountGroup(entry, cards)
            }

            // The account section is replaced only when merging produced at least one account;
            // otherwise the portfolio is kept unchanged.
            this@MultiCurrencyDebitCardViewModel.portfolio = if (!mergedCasaAccounts.isNullOrEmpty()) {
                McyCasaAccountUtils.withAccountSection(
                    portfolio,
                    ArrayList(mergedCasaAccounts)
                )
            } else {
                portfolio
            }
            // Filtering runs after the merge, so the section filter sees the merged accounts.
            this@MultiCurrencyDebitCardViewModel.portfolio = this@MultiCurrencyDebitCardViewModel.portfolio.copy(
                sections = balanceSectionMapper.filterAccountSections(this@MultiCurrencyDebitCardViewModel.portfolio.sections),
            )

            // When usedCards is null, cardsMap is null and the ACCOUNTS check below fails, so the
            // emitted list is empty.
            val cardsMap = usedCards?.let { McyCasaAccountUtils.getDebitCardsForCasaAccount(it) }
            val debitCards = mutableListOf<MultiCurrencyDebitCardData>()
            this@MultiCurrencyDebitCardViewModel.portfolio.sections.map { section ->
                if (section.sectionId == ProductSection.ACCOUNTS && section is ProductAccountSection && cardsMap != null) {
                    section.products.map { productEntity ->
                        when (productEntity) {
                            is CasaAccountEntity -> {
                                val id = productEntity.accountNumber
                                // Cards are looked up by the full account number. An account
                                // missing from the map is treated as having no card.
                                val cardsList = cardsMap[id] ?: listOf()
                                val foundCard = cardsList.firstOrNull()
                                // Accounts without a linked card get the matching card request offers
                                if (foundCard == null) {
                                    val offersList = mutableListOf<MultiCurrencyDebitCardData>()
                                    offers?.offers?.forEach { entity ->
                                        if (entity?.id == StringLookup.get(40891)) {
                                            // The last four characters are matched against the
                                            // offer field. For example, "1234567890" gives "7890",
                                            // and a number shorter than four characters is used
                                            // whole.
                                            val productId = id.takeLast(4)
                                            val hasMatchingField = entity?.fields?.any {
                                                it?.name == StringLookup.get(40892) && it?.value == productId
                                            } == true
                                            if (hasMatchingField) {
                                                // A fallback link from StringLookup is used when the
                                                // offer has no primary call-to-action link.
                                                val link =
                                                    entity?.primaryCta?.link
                                                        ?: StringLookup.get(40893)
                                                offersList.add(
                                                    MultiCurrencyDebitCardData(
                                                        displayName = productEntity.displayName,
                                                        productName = productEntity.productName,
                                                        displayAccountNumber = productEntity.displayAccountNumber,
                                                        displayBalanceTitleArgs = productEntity.displayBalanceTitleArgs,
                                                        displayBalanceTitle = productEntity.displayBalanceTitle,
                                                        currencyCode = productEntity.displayBalance.currencyCode,
                                                        amountWithoutCurrencyCodeAndSigns = productEntity.displayBalance.amountWithoutCurrencyCodeAndSigns,
                                                        accountNumber = productEntity.accountNumber,
                                                        urlTemplate = link
                                                    )
                                                )
                                            }
                                        }
                                    }
                                    // distinct() drops entries that compare equal, so several
                                    // matching offers producing the same data add only one entry
                                    // per account.
                                    debitCards.addAll(offersList.distinct())
                                }
                            }

                            else -> {}
                        }
                    }
                }
            }

            // Emitted even when empty, which moves the state from Loading to Loaded with no
            // products.
            emit(debitCards)
        }.collect()
    }.flowOn(context)
        .onStart { loadingFlow?.invoke(true) }
        .catch { e -> failureFlow?.invoke(e.toString()) }
        .onCompletion { loadingFlow?.invoke(false) }
}
