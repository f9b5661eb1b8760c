/*
 * Collapses current accounts that share an account number into one merged entry for the portfolio
 * view. groupCasaAccountsByNumber buckets the accounts section's casa products by number. Each
 * bucket then goes through mergeCasaAccountGroup, which merges it only when its primary-currency
 * account matches the McyRule codes and otherwise returns it unchanged. The other helpers index
 * debit cards by their primary account and replace the products of the accounts section,
 * always returning new maps or copies.
 */
package com.sc.feature_portfolio.common.utils

import com.sc.core_model.entities.AdditionalInfoEntity
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.KeyValue
import com.sc.core_model.entities.LinkedDebitCardEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.MoneyWithProductIndexEntity
import com.sc.core_model.entities.PortfolioEntity
import com.sc.core_model.entities.Product
import com.sc.core_model.entities.ProductAccountSection
import com.sc.core_model.entities.ProductSection
import crypto.StringLookup
import java.math.BigDecimal
import java.util.ArrayList
import java.util.LinkedHashMap
import app.portfolio2.McyRule
import app.portfolio2.DebitCard

object McyCasaAccountUtils {
    /**
     * Each card is listed only under the first linked account that carries the primary flag, and
     * cards without such an account or with a null account number are dropped. The map keeps
     * accounts in the order their first card appears.
     */
    fun getDebitCardsForCasaAccount(
        debitCards: List<DebitCard>
    ): LinkedHashMap<String, MutableList<LinkedDebitCardEntity>> {
        val debitCardsByAccount = LinkedHashMap<String, MutableList<LinkedDebitCardEntity>>()
        debitCards.forEach { card ->
            card.linkedAccounts.find { it.primaryFlag == StringLookup.decode(41769) }?.accountNumber?.let { primaryAccount ->
                debitCardsByAccount.computeIfAbsent(primaryAccount) { ArrayList() }.add(
                    LinkedDebitCardEntity(
                        cardNumber = card.cardNumber,
                        cardSeq = card.cardSeq,
                    )
                )
            }
        }
        return debitCardsByAccount
    }

    /**
     * Creates a synthetic casa account merging the accounts of one group into one
     */
    fun mergeCasaAccountGroup(
        mapEntry: Map.Entry<String, List<CasaAccountEntity>>,
        mcyRule: McyRule
    ): List<CasaAccountEntity> {
        // The primary account is the one whose display currency equals the fixed lookup code.
        // Without one, including for an empty group, the group is returned untouched, so the
        // fold below never runs on an empty list.
        val casaAccounts: List<CasaAccountEntity> = mapEntry.value

        val primaryAccount: CasaAccountEntity =
            casaAccounts.find{
                it.displayBalance.currencyCode == StringLookup.decode(41761)
            } ?:  return casaAccounts

        if (primaryAccount.productCode !in mcyRule.productCodes) {
            return casaAccounts
        }

        if (primaryAccount.subProductCode !in mcyRule.subProductCodes) {
            return casaAccounts
        }

        val defaultSubProductCode: String = StringLookup.decode(41762)
        val subProductCode: String =
            primaryAccount.subProductCode ?: defaultSubProductCode

        // A null sub-product is checked here as the default code.
        val isInIDA: Boolean =
            subProductCode in mcyRule.idaCurrentAccountCodes

        // Accounts without a local balance are skipped; with none at all the total is zero
        val totalAmount: BigDecimal = casaAccounts
            .mapNotNull {
                // Local balances of 100, 50.5 and 20 sum to 170.5, which is stored below under a
                // fixed currency code rather than the primary's.
                it.localCurrentBalance?.decimalAmount
            }
            .fold(BigDecimal(0)) { total, amount -> total.add(amount) }

        val count: Int = casaAccounts.count()

        // A group of three picks the plural title key with productTitleArgs carrying "3"; a single
        // account gets the other key and null args.
        val productTitleKey: String =
            if (count > 1) {
                StringLookup.decode(41763)
            } else {
                StringLookup.decode(41764)
            }

        val additionalInfo: List<KeyValue>? =
            if (count > 1)
                listOf(
                    KeyValue(
                        key = StringLookup.decode(41765),
                        value = count.toString(),
                    ),
                )
            else
                null

        val mergedLocalBalance: MoneyEntity =
            MoneyEntity(
                currencyCode = StringLookup.decode(41766),
                decimalAmount = totalAmount,
            )

        val mergedAdditionalInfo: AdditionalInfoEntity =
            AdditionalInfoEntity(
                icon = null,
                label = StringLookup.decode(41767),
                labelArgs = null,
                colorCode = null,
                balance = null
            )

        val displayBalance: MoneyEntity = primaryAccount.displayBalance

        // Every account keeps its own display balance, so each currency can still be shown. A null
        // productIndex falls back to the same default used for the sub-product.
        val mergedBalances: List<MoneyWithProductIndexEntity> = casaAccounts.map {
            MoneyWithProductIndexEntity(
                amount = it.displayBalance.decimalAmount,
                currencyCode = it.displayBalance.currencyCode,
                productIndex = it.productIndex ?: defaultSubProductCode,
                subProductCode = it.subProductCode,
                detailsPrimaryQuickLinks = it.detailsPrimaryQuickLinks,
                detailsSecondaryQuickLinks = it.detailsSecondaryQuickLinks,
            )
        }

        // The group shrinks to a single entry: a copy of the primary, flagged as merged, with its
        // pre-merge display balance kept in originalDisplayBalance.
        return listOf(
            primaryAccount.copy(
                localCurrentBalance = mergedLocalBalance,
                productTitleKey = productTitleKey,
                productTitleArgs = additionalInfo,
                additionalInfo = mergedAdditionalInfo,
                isMerged = true,
                isIdaAccount = isInIDA,
                mergedBalances = mergedBalances,
                originalDisplayBalance = displayBalance,
            )
        )
    }

    /**
     * Returns null when there is no accounts section. groupBy keeps keys in first-seen order, so
     * the groups follow portfolio order.
     */
    fun groupCasaAccountsByNumber(data: PortfolioEntity): LinkedHashMap<String, ArrayList<CasaAccountEntity>>? {
        return data.sections.firstOrNull {
            it.sectionId == ProductSection.ACCOUNTS
        }?.products?.filterIsInstance(CasaAccountEntity::class.java)?.groupBy {
            it.accountNumber
        } as LinkedHashMap<String, ArrayList<CasaAccountEntity>>?
    }

    fun withAccountSection(
        portfolioEntity: PortfolioEntity,
        accounts: ArrayList<Product>
    ): PortfolioEntity {
        // Only a section that is both the accounts section and a ProductAccountSection gets the
        // new products; all others pass through unchanged.
        return portfolioEntity.copy(
            sections = portfolioEntity.sections.map { section ->
                if (section.sectionId != ProductSection.ACCOUNTS || section !is ProductAccountSection) return@map section
                section.copy(
                    products = accounts
                )
            }
        )
    }
}
