/*
 * Turns one loan from the Apollo LoanFragment into the app's LoanEntity in a single pass through
 * convert. Plain fields are copied through, and network enums, money fields, dates and quick links
 * are translated into model types. Unknown enum values fall back to a default instead of failing,
 * and a bad start date becomes null, so one odd field never stops the loan from mapping. The
 * resolver given to the constructor is used only for the account title.
 */
package mapper

import app.mapper2.AdditionalInfoMapper
import app.mapper2.toProductEligibleRoles
import app.resolver.TextResolver
import app.session3.Converter2
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.LoanEntity
import com.sc.core_model.entities.LoanSourceSystemEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.core_network.apollo.fragment.LoanFragment
import com.sc.core_network.apollo.type.BalanceStatus
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.LoanSourceSystem
import com.sc.core_network.apollo.type.ProductEligibleRoles
import crypto3.ApiFiledEncryptParam

/**
 * The class is open so subclasses can supply the resolver, but convert is final, so every subclass
 * converts a loan in exactly the same way.
 */
open class LoanMapper(
    val resolver : ApiFiledEncryptParam?
): Converter2<LoanEntity, LoanFragment.LoanDetails> {
    final override fun convert(input: LoanFragment.LoanDetails): LoanEntity {
        return LoanEntity(
            id = input.id,
            accountId = input.accountId,
            accountName = input.accountName,
            productName = input.productName,

            balance = input.balance.fragments.displayBalanceFields.let {
                // The network credit/debit indicator maps to CreditDebit, and any value other than
                // DEBIT or CREDIT, including one this client does not know, becomes Default.
                MoneyEntity(it.currency.toString(), it.amount, when (it.indicator) {
                    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                    else -> CreditDebit.Default
                })
            },

            currency = input.currency,


            balanceStatus = when (input.balanceStatus) {
                BalanceStatus.NORMAL -> BalanceStatusEntity.Normal
                BalanceStatus.WARNING -> BalanceStatusEntity.Warning
                // A status value this client does not know maps to Normal, so the entity only ever
                // holds Normal or Warning.
                BalanceStatus.UNKNOWN__ -> BalanceStatusEntity.Normal
            },
            balanceStatusString = "",
            labels = input.labels,
            productEligibility = input.productEligibility.map {
                // Each eligibility role is rebuilt from its raw string through
                // toProductEligibleRoles, keeping the order of the input list.
                ProductEligibleRoles.toProductEligibleRoles(it.rawValue)
            },
            note = input.note,
            referenceCode = input.referenceCode,
            description = input.description,
            loanStartDate = input.loanStartDate,
            personalRole = input.personalRole,


            // A date that cannot be converted is left out instead of failing the whole loan
            loanStartDateTime = input.loanStartDateTime?.let {
              // The cast to Number and the DateEntity formatting are both inside the try, so a
              // non-numeric value or any error while formatting yields null. A missing start date
              // also gives null, because let is never run.
              try {
                  DateEntity(
                      it.fragments.dateFields.value as Number,
                      it.fragments.dateFields.format
                  ).formatDate()
              } catch (e: Throwable){
                  null
              }
            },
            loanTerm = input.loanTerm,
            collaterals = input.collaterals?.let {
                // Collaterals use the same indicator mapping as balance but are optional, so a
                // null input gives a null MoneyEntity.
                MoneyEntity(it.fragments.displayBalanceFields.currency.toString(), it.fragments.displayBalanceFields.amount, when (it.fragments.displayBalanceFields.indicator) {
                    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                    else -> CreditDebit.Default
                })
            },
            interestRate = input.interestRate,
            interestRateString = "",
            currencyCode = input.currency,
            additionalInfo = AdditionalInfoMapper.toEntity(input.additionalInfo?.fragments?.additionalInfoFields),
            accountTitle = TextResolver.resolve(input.accountTitle,resolver),
            type = input.type,
            loanScheme = input.loanScheme,
            loanSubtype = input.loanSubtype,
            loanLender = input.loanLender,
            loanSourceSystem = when(input.loanSourceSystem) {
                // Only RLS and CCMS are recognised, and every other or unknown source system
                // becomes UNKNOWN.
                LoanSourceSystem.RLS -> LoanSourceSystemEntity.RLS
                LoanSourceSystem.CCMS -> LoanSourceSystemEntity.CCMS
                else -> LoanSourceSystemEntity.UNKNOWN
            },
            loanCorrelationId = input.loanCorrelationId,
            quickLinks = input.quickLinks?.map { quickLink ->
                QuickLinkEntity(
                    id = quickLink.fragments.loanQuickLinkFields.id,
                    icon = quickLink.fragments.loanQuickLinkFields.icon,
                    title = quickLink.fragments.loanQuickLinkFields.title
                )
            }
        )
    }
}
