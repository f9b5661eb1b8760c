/*
 * Builds an InvestmentAccountSection from one account section of the investments query. When the
 * success fragment with section fields is present, the result takes its id and balance from the
 * account part, its growth from GrowthMapper and an asset-allocation outcome from the header.
 * Otherwise a blank section with an empty id and null values is returned. An error found on the
 * input is attached on both paths.
 */
package mapper

import app.mapper2.GrowthMapper
import app.network.response.Outcome
import app.session3.Converter2
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.InvestmentAccountSection
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.NGError
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.feature_portfolio.apollo.GetInvestmentsQuery

class InvestmentAccountMapper : Converter2<InvestmentAccountSection, GetInvestmentsQuery.AccountSection2> {

    override fun convert(input: GetInvestmentsQuery.AccountSection2): InvestmentAccountSection {
        val errorGroup = input.fragments.accountSectionErrorFragment
        val nextError = errorGroup?.errorDetail?.fragments?.ngErrorFragment
        // wrapperError is null unless the error fragment carries an ngErrorFragment detail.
        val wrapperError = nextError?.let {
            NGError(
                code = it.name,
                name  = it.title
            )
        }


        // id falls back to an empty string when the input is not an account section, and balance
        // is null when it carries no display balance.
        return input.fragments.investmentAccountSectionSuccessFragment?.asInvestmentAccountSection?.fragments?.investmentAccountSectionFields?.let { investSect ->
            InvestmentAccountSection(
                id = input.asAccountSection?.accountId.orEmpty(),
                balance = input.asAccountSection?.balance?.fragments?.displayBalanceFields?.let { balance ->
                    MoneyEntity(
                        balance.currency.toString(), balance.amount, when (balance.indicator) {
                            CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                            CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                            else -> CreditDebit.Default
                        }
                    )
                },
                quickLinksEntity = emptyList(),
                subAccounts = null,
                portfolioInsight = investSect.balance?.fragments?.growthFields?.let { growth ->
                    GrowthMapper.toEntity(
                        growth
                    )
                },
                assetsAllocation = investSect.header?.portfolio?.let {port ->
                    if (port.entries.isNotEmpty()){
                        // A present portfolio always yields Success or Empty, so the elvis below
                        // is reached only when portfolio is null. Entries present give Success,
                        // and an empty portfolio gives Empty. A missing portfolio with a summary
                        // gives Failure, and with neither the result is null.
                        Outcome.Success(port.toEntries())
                    } else{
                        Outcome.Empty
                    }
                } ?: investSect.header?.info?.fragments?.summaryFragment?.let {
                    Outcome.Failure(
                        NGError(
                            code    = it.code,
                            name    = it.name
                        )
                    )
                },
                section = null,
                ngError = wrapperError
            )
        } ?:
        InvestmentAccountSection(
            id = "",
            balance = null,
            subAccounts = emptyList(),
            quickLinksEntity = emptyList(),
            portfolioInsight = null,
            assetsAllocation = null,
            section = null,
            ngError = wrapperError
        )

    }
}
