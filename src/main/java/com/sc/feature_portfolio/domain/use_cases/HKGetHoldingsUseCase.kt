/*
 * Builds the portfolio shown on the holdings screens by combining the stored portfolio, the card
 * data and the debit cards linked to each current account into one PortfolioEntity stream. Both
 * public entry points follow the same path: buildPortfolio merges the current-account groups and
 * filters the sections, then each section is rewritten with extra quick links. refreshPortfolios also folds
 * in three offer streams and turns their first offers into quick links on the cards, loans and
 * accounts sections. When linked debit cards are known, the rewritten portfolio is saved through
 * the repository, and getPortfolios can later return it directly.
 */
package com.sc.feature_portfolio.domain.use_cases

import android.content.Context
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.LinkedDebitCardEntity
import com.sc.core_model.entities.OffersEntity
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductAccountSection
import com.sc.core_model.entities.ProductSection
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.core_model.entities.getQuickActionLink
import com.sc.core_model.use_cases.CustomerOffersUseCase
import com.sc.core_utils.createDecimalFormat
import com.sc.feature_portfolio.common.utils.McyCasaAccountUtils
import com.sc.feature_portfolio.holdings.domain.GetDebitCardUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.portfolio2.DebitCardRepository
import app.portfolio2.McyRule as PortfolioCards
import app.portfolio2.PortfolioSource
import app.investment2.PortfolioRepository
import app.account.AccountSectionFilter
import strings.StringDecryptor
import app.analytics.AnalyticsLogger
import app.session3.SessionStore
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Dependencies are injected lazily through Koin, so each one is resolved on first access and not
 * when the class is built.
 */
class HKGetHoldingsUseCase : PortfolioSource(), KoinComponent {

    private val holdingsUseCase by inject<GetDebitCardUseCase>()
    private val customerOffersUseCase by inject<CustomerOffersUseCase>()
    private val portfolioFlowSource by inject<DebitCardRepository>()
    private val portfolioRepository by inject<PortfolioRepository>()
    private val sectionMapper by inject<AccountSectionFilter>()
    /**
     * Used only to read the fallback webview deeplink string when a card offer has no link of its
     * own.
     */
    private val context by inject<Context>()
    private val userSession by inject<SessionStore>()
    private val analytics by inject<AnalyticsLogger>()

    /**
     * If the repository already holds a cached portfolio for the current customer, a single-value
     * flow is returned and no sources are observed. Otherwise the result is built like refreshPortfolios but
     * without offers, and only the accounts section is changed.
     */
    override fun getPortfolios(): Flow<PortfolioEntity> {
        val cachedPortfolio = getRepository().findCachedPortfolio(userSession.customerId)
        if (cachedPortfolio != null) {
            return flowOf(cachedPortfolio)
        }

        // combine emits only after all three sources have emitted once, then again with the latest
        // values whenever any of them changes.
        return combine(
            getRepository().getPortfolios(false, null),
            portfolioFlowSource.observeCards(),
            holdingsUseCase(false, false)
        ) { portfolio, cards, holdings ->
            val latestPortfolio = buildPortfolio(portfolio, cards)
            // A null holdings value leaves accountCards null, which skips both the accounts
            // rewrite and the save below.
            val accountCards = holdings?.let { McyCasaAccountUtils.getDebitCardsForCasaAccount(it) }

            val updatedSections = latestPortfolio.sections.map { section ->
                if (section.sectionId == ProductSection.ACCOUNTS && section is ProductAccountSection && accountCards != null) {
                    attachQuickLinks(section, accountCards, null)
                } else {
                    section
                }
            }
            val updatedPortfolio = latestPortfolio.copy(
                sections = updatedSections
            )
            // Saving only when linked cards are known means a later call to this method returns
            // the cached result instead of observing again.
            if (accountCards != null) {
                getRepository().cachePortfolio(updatedPortfolio, userSession.customerId)
            }
            updatedPortfolio
        }
    }

    /**
     * The refresh flag goes to the repository observe call and also decides whether a screen event
     * is logged on each emission.
     */
    override suspend fun refreshPortfolios(refresh: Boolean): Flow<PortfolioEntity> {
        val portfolioFlow = getRepository().getPortfolios(refresh, null)
        val cardsFlow = portfolioFlowSource.observeCards()
        val debitCardsFlow = holdingsUseCase(false, true)
        val cashFromLoanQuickActionsFlow = customerOffersUseCase.getCashFromLoanQuickAction()
        val debitCardQuickActionsFlow = customerOffersUseCase.getDebitCardQuickActionsOffers()
        // Customer quick actions are not requested; a single null value is emitted instead
        val customerQuickActionsFlow = flowOf<OffersEntity?>(null)

        // The three offer flows are combined first into one map keyed by decrypted strings, so the
        // outer lambda gets four values and reads each offer set by key.
        return combine(
            portfolioFlow,
            cardsFlow,
            debitCardsFlow,
            combine(
                cashFromLoanQuickActionsFlow,
                debitCardQuickActionsFlow,
                customerQuickActionsFlow
            ) { loanQuickActions, debitCardQuickActions, customerQuickActions ->
                mapOf(
                    StringDecryptor.decrypt(12605) to loanQuickActions,
                    StringDecryptor.decrypt(12606) to debitCardQuickActions,
                    StringDecryptor.decrypt(12607) to customerQuickActions
                )
            }
        ) { portfolio, cards, holdings, loanQuickActions ->
            val latestPortfolio = buildPortfolio(portfolio, cards)
            val accountCards = holdings?.let { McyCasaAccountUtils.getDebitCardsForCasaAccount(it) }

            val updatedSections = latestPortfolio.sections.map { section ->
                when {
                    section.sectionId == ProductSection.ACCOUNTS && section is ProductAccountSection && accountCards != null -> {
                        // The offers for the accounts section are read from the map under the key
                        // decrypt(12625); a missing key gives null, and attachQuickLinks then adds
                        // no offer links.
                        attachQuickLinks(section, accountCards, loanQuickActions[StringDecryptor.decrypt(12625)])
                    }
                    section.sectionId == ProductSection.CARDS && section is ProductAccountSection -> {
                        // Kept as a var because it is replaced only when a matching payment link
                        // is found, and either version then gets the offer link.
                        var sSection: ProductAccountSection = section
                        // Move the quick link with the shared label from the credit cards to the section
                        val paymentMenuLinks = ArrayList<QuickLinkEntity>()
                        // Credit cards with null quick links add nothing here.
                        sSection.products.forEach { product ->
                            if (product is CreditCardEntity) {
                                paymentMenuLinks.addAll(product.quickLinks ?: emptyList())
                            }
                        }
                        val paymentMenuLabel = StringDecryptor.decrypt(12626)
                        // Only the first link with this label is moved, but the filter below
                        // removes every link with that label from every credit card.
                        val paymentMenuLink = paymentMenuLinks.firstOrNull { it.label == paymentMenuLabel }

                        if (paymentMenuLink != null) {
                            val shared = ArrayList<QuickLinkEntity>()
                            sSection.quickLinks?.let { shared.addAll(it) }
                            shared.add(paymentMenuLink)

                            // Products whose quickLinks are null keep null, and products that are
                            // not credit cards are passed through unchanged.
                            val updatedProducts = sSection.products.map { product ->
                                if (product is CreditCardEntity) {
                                    product.copy(
                                        quickLinks = product.quickLinks?.filter { it.label != paymentMenuLabel }
                                    )
                                } else product
                            }
                            sSection = sSection.copy(products = updatedProducts, quickLinks = shared)
                        }

                        // Only the first offer under this key is used; if there are no offers,
                        // cardLinkEntity is null and the section gets no new link.
                        val quickActions = loanQuickActions[StringDecryptor.decrypt(12627)]
                        val firstOffer = quickActions?.offers?.firstOrNull()
                        val cardLinkEntity = firstOffer?.let { offer ->
                            val tenorValue = offer.fields?.firstOrNull { it?.name == StringDecryptor.decrypt(12628) }?.value
                            if (tenorValue != null) {
                                var arrangementValue = tenorValue
                                // A tenor value matching the pattern is reformatted as a
                                // BigDecimal with HALF_UP rounding. Other values are put into the
                                // message unchanged.
                                if (tenorValue.matches(Regex(StringDecryptor.decrypt(12629)))) {
                                    val formatter = createDecimalFormat(StringDecryptor.decrypt(12630))
                                    formatter.roundingMode = RoundingMode.HALF_UP
                                    arrangementValue = formatter.format(BigDecimal(tenorValue))
                                }
                                offer.message?.let { message ->
                                    val linkPlaceholder = StringDecryptor.decrypt(12631)
                                    val updatedMessage = message.replace(linkPlaceholder, arrangementValue)
                                    // The call uses plain let rather than ?.let, so the block also
                                    // runs when there is no primary CTA. A null or empty link
                                    // falls back to the webview deeplink resource.
                                    offer.primaryCta?.getQuickActionLink().let { targetLink ->
                                        val finalLink = if (targetLink == null || targetLink.isEmpty()) {
                                            context.getString(com.sc.feature_webview.R.string.deeplink_dac_webview)
                                        } else {
                                            targetLink
                                        }
                                        QuickLinkEntity(
                                            StringDecryptor.decrypt(12632),
                                            updatedMessage,
                                            finalLink,
                                            null,
                                            feedbackEntity = offer
                                        )
                                    }
                                }
                            } else null
                        }
                        // A null link leaves the list as it was, but a null quickLinks list
                        // becomes an empty list.
                        sSection.prependQuickLink(cardLinkEntity)
                    }
                    section.sectionId == ProductSection.LOANS && section is ProductAccountSection -> {
                        val loansQuickActions = loanQuickActions[StringDecryptor.decrypt(12633)]
                        val firstOffer = loansQuickActions?.offers?.firstOrNull()
                        // A loan link is built only when the first offer has both a message and a
                        // CTA link. Unlike the cards case, there is no fallback deeplink.
                        val quickLink = firstOffer?.message?.let { message ->
                            firstOffer.primaryCta?.getQuickActionLink()?.let { link ->
                                QuickLinkEntity(
                                    StringDecryptor.decrypt(12634),
                                    message,
                                    link,
                                    null,
                                    feedbackEntity = firstOffer
                                )
                            }
                        }
                        // The loans section is rewritten from the original section, since only the
                        // cards branch changes products.
                        section.prependQuickLink(quickLink)
                    }
                    else -> section
                }
            }
            // The offer links are stored only in the returned copy. latestPortfolio itself is not
            // changed.
            val updatedPortfolio = latestPortfolio.copy(sections = updatedSections)
            if (accountCards != null) {
                getRepository().cachePortfolio(updatedPortfolio, userSession.customerId)
            }
            // Logged on every emission of the combined flow while refresh is true, not only on the
            // first one.
            if (refresh) {
                AnalyticsLogger.AnalyticsDefaults.logScreen(analytics, StringDecryptor.decrypt(12635))
            }
            updatedPortfolio
        }
    }

    /**
     * Every repository read and save in this class goes through this accessor.
     */
    fun getRepository(): PortfolioRepository = portfolioRepository

    /** The product last picked on the holdings screen (HoldingsBaseViewModel.selectProduct). */
    var selectedProduct: Product? = null
        private set

    fun updateProduct(product: Product) {
        selectedProduct = product
    }

    /**
     * For each current-account product, sets the linked debit cards and up to two offer links.
     * Other products are returned unchanged.
     */
    private fun attachQuickLinks(
        section: ProductAccountSection,
        accountCards: Map<String, List<LinkedDebitCardEntity>>,
        quickActions: OffersEntity?
    ): ProductAccountSection {
        return section.copy(
            products = section.products.map {
                if (it is CasaAccountEntity) {
                    // Accounts with no entry in the map get an empty list, so card is null and the
                    // account-only offer below can apply.
                    val accounts = accountCards[it.accountNumber] ?: emptyList()
                    val card = accounts.firstOrNull()
                    val accountNumber = it.accountNumber
                    val accountLast4FieldName = StringDecryptor.decrypt(19782)
                    val last4DigitsLabel = StringDecryptor.decrypt(19783)

                    // Offer matching the account's last four digits, only when no debit card is linked
                    val offers = quickActions?.offers
                    // The account-only offer is considered only when no debit card is linked and
                    // offers exist.
                    val accountOfferQuickLink = if (card == null && offers != null) {
                        // Offers are kept when their id matches and one field with the
                        // account-digits name equals the account's last four characters. For
                        // example, accountNumber "001234567" matches the value "4567". The first
                        // match wins.
                        offers.filter { offer -> offer?.id == StringDecryptor.decrypt(19784) }.map { offer ->
                            val accountLast4 = offer?.fields?.any { field ->
                                field?.name == accountLast4FieldName && field?.value == accountNumber.takeLast(4)
                            } == true
                            if (accountLast4) {
                                QuickLinkEntity(
                                    icon = StringDecryptor.decrypt(19785),
                                    label = offer?.primaryCta?.label ?: last4DigitsLabel,
                                    link = offer?.primaryCta?.link ?: last4DigitsLabel,
                                    feedbackEntity = offer?.feedback
                                )
                            } else null
                        }.filterNotNull().firstOrNull()
                    } else null

                    // Offer matching both the account's and the linked card's last four digits
                    val chequebook = "${accounts.firstOrNull()?.cardNumber ?: last4DigitsLabel}"
                    // This offer needs the account digits and also the linked card's last four
                    // characters. With no linked card, the fallback label is compared instead.
                    val cardOfferQuickLink = quickActions?.offers?.filter { offer ->
                        offer?.id == StringDecryptor.decrypt(19786)
                    }?.map { offer ->
                        val accountLast4 = offer?.fields?.any { field ->
                            field?.name == accountLast4FieldName && field?.value == accountNumber.takeLast(4)
                        } == true
                        // && short-circuits, so the card digits are checked only when the account
                        // digits already match.
                        val cardLast4 = accountLast4 && offer?.fields?.any { field ->
                            field?.name == StringDecryptor.decrypt(19787) && field?.value == chequebook.takeLast(4)
                        } == true
                        if (cardLast4) {
                            QuickLinkEntity(
                                icon = StringDecryptor.decrypt(19788),
                                label = offer?.primaryCta?.label ?: last4DigitsLabel,
                                link = offer?.primaryCta?.link ?: last4DigitsLabel,
                                feedbackEntity = offer?.feedback
                            )
                        } else null
                    }?.filterNotNull()?.firstOrNull()

                    // Both offer links are always written, so a link stored earlier is replaced by
                    // null when nothing matches now.
                    it.copy(
                        linkedDebitCards = accounts,
                        accountOfferQuickLink = accountOfferQuickLink,
                        cardOfferQuickLink = cardOfferQuickLink
                    )
                } else it
            }
        )
    }

    /**
     * Only the first portfolio in the list is used. first() throws NoSuchElementException if the
     * list is empty.
     */
    private fun buildPortfolio(
        portfolios: List<PortfolioEntity>,
        cards: PortfolioCards
    ): PortfolioEntity {
        val portfolio = portfolios.first()

        val updatedPortfolio =
            McyCasaAccountUtils.groupCasaAccountsByNumber(portfolio)?.let { groups ->
                val accounts = arrayListOf<Product>()
                // Each group is merged with the card data, and the products from all groups are
                // collected into one list.
                groups.forEach { group ->
                    accounts.addAll(
                        McyCasaAccountUtils.mergeCasaAccountGroup(
                            group,
                            cards
                        )
                    )
                }
                // If the merge gives no products, the original portfolio is kept rather than
                // writing an empty accounts section.
                if (accounts.isNotEmpty()) {
                    McyCasaAccountUtils.withAccountSection(portfolio, accounts)
                } else {
                    portfolio
                }
            } ?: portfolio

        // Section filtering runs on both paths, whether or not the accounts were regrouped.
        return updatedPortfolio.copy(
            sections = sectionMapper.filterAccountSections(updatedPortfolio.sections)
        )
    }

    /**
     * Inserts the link at index 0, so [A, B] plus C becomes [C, A, B]. A null link returns a copy
     * whose list matches the old one, or an empty list if it was null.
     */
    private fun ProductAccountSection.prependQuickLink(quickLink: QuickLinkEntity?): ProductAccountSection =
        this.copy(
            quickLinks = (this.quickLinks?.toMutableList() ?: arrayListOf()).apply { quickLink?.let { this.add(0, quickLink) } })
}
