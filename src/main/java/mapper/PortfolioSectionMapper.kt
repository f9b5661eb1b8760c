/*
 * Converts one GraphQL local-portfolio account section into a ProductAccountSection entity for the
 * UI. Each product in the response is sent to the CASA, loan, MPF or credit-card mapper, depending
 * on which of its fragments is present. The section kind, the money header and the option quick
 * links are then translated from network types to core-model types. mapperContext is passed
 * unchanged to the CASA, loan and credit-card mappers; the MPF mapper is called without it.
 */
package mapper

import app.session3.Converter2
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.ProductAccountSection
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.ProductSection
import com.sc.feature_portfolio.apollo.GetLocalPortfoliosQuery
import crypto3.ApiFiledEncryptParam

class PortfolioSectionMapper(val mapperContext: ApiFiledEncryptParam?) :
    Converter2<ProductAccountSection, GetLocalPortfoliosQuery.AccountSection2>
{
    override fun convert(accountSection: GetLocalPortfoliosQuery.AccountSection2): ProductAccountSection
    {
        val fragment =
            accountSection.fragments.accountSectionSuccessFragmentForLocalPortfolios
        // Stays null when the fragment or its product list is missing, and the return then falls
        // back to an empty list, so the entity never holds a null product list.
        var productAccountList: MutableList<Product>? = null
        val products = fragment?.products
        if (products != null)
        {
            productAccountList = mutableListOf()
            for (product in products)
            {
                val productFragment = product.fragments
                val casaAccount = productFragment.casaAccount.account
                val loanAccount = productFragment.loanAccount.loanDetails
                val mpfAccount = productFragment.mpfAccount.asMPF
                val creditCard = productFragment.creditCardAccount.card
                // The first non-null fragment wins in the order CASA, loan, MPF, card. A product
                // carrying both a CASA account and loan details is mapped only as CASA, and a
                // product with none of the four gives null.
                val result: Product? = when
                {
                    casaAccount != null -> CasaAccountMapperImpl(mapperContext).map(casaAccount)
                    loanAccount != null -> DefaultLoanMapper(mapperContext).map(loanAccount)
                    mpfAccount != null -> MpfMapper.convert(mpfAccount)
                    creditCard != null -> CreditCardMapper(mapperContext).toCreditCardEntity(
                        creditCard
                    )
                    else -> null
                }
                // Null results are skipped rather than stored, so the output list can be shorter
                // than the product list in the response.
                if (result != null) productAccountList.add(result)
            }
        }

        val section = fragment?.fragments?.accountSectionFields

        // Network section values map one to one onto the core-model enum of the same names; a
        // missing section or any other value gives null.
        val vwSection =
            when (section?.section)
            {
                ProductSection.ACCOUNTS -> com.sc.core_model.entities.ProductSection.ACCOUNTS

                ProductSection.CARDS -> com.sc.core_model.entities.ProductSection.CARDS

                ProductSection.LOANS -> com.sc.core_model.entities.ProductSection.LOANS

                ProductSection.MPFS -> com.sc.core_model.entities.ProductSection.MPFS

                ProductSection.INVESTMENTS -> com.sc.core_model.entities.ProductSection.INVESTMENTS

                else -> null
            }
        val money = section?.header?.fragments?.moneyFragment
        // A header is built only when a money fragment exists. The currency is stored through
        // toString, and any indicator other than DEBIT or CREDIT, unknown values included, becomes
        // CreditDebit.Default.
        val header = if (money != null)
        {
            MoneyEntity(
                money.currency.toString(),
                money.amount,
                when (money.creditDebitIndicator)
                {
                    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                    else -> CreditDebit.Default
                }
            )
        } else null

        // A missing subtitle becomes an empty string. Options stay null when the section or its
        // option list is absent, and each option's missing label or value becomes an empty string
        // while its description may stay null. The last argument is always null.
        return ProductAccountSection(
            section?.subtitle ?: "",
            vwSection,
            header,
            productAccountList ?: emptyList(),
            section?.options?.map { QuickLinkEntity(it?.detail?.optionFragment?.description, it?.detail?.optionFragment?.label ?: "", it?.detail?.optionFragment?.value ?: "")  },
            null
        )
    }
}
