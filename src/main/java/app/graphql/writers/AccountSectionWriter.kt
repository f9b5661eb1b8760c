/*
 * Writes a product of a local-portfolio account section: the typename comes first, then one nested
 * fragment per account kind, each through its own writer.
 */
package app.graphql.writers

import com.sc.core_network.apollo.fragment.AccountSectionSuccessFragmentForLocalPortfolios
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter

class AccountSectionWriter(@JvmField val fragment: AccountSectionSuccessFragmentForLocalPortfolios.Product): ResponseFieldMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountSectionSuccessFragmentForLocalPortfolios.Product.responseFields[0], fragment.typeName)
        // The four fragments always go out in this fixed order, casaAccount, loanAccount,
        // creditCardAccount, mpfAccount, each read from fragment.fragments through this with
        // block.
        with(fragment.fragments) {
            writer.writeFragment(ItemFieldsMarshaller(casaAccountFields))
            writer.writeFragment(BannerFieldsWriter(loanAccountFields))
            writer.writeFragment(CardWriter(creditCardAccountFields))
            writer.writeFragment(OptionalFragmentWriter(mpfAccountFields))
        }
    }
}
