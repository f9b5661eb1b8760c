/*
 * Writes a product of a local-portfolio account section: the typename comes first, then one nested
 * fragment per account kind, each through its own writer.
 */
package app.graphql.writers

import apollo.reader.FragmentMarshaller
import apollo.reader.ResponseWriter
import com.sc.core_network.apollo.fragment.AccountSectionSuccessFragmentForLocalPortfolios

class AccountSectionWriter(@JvmField val fragment: AccountSectionSuccessFragmentForLocalPortfolios.Product2): FragmentMarshaller {

    override fun marshal(writer: ResponseWriter) {
        writer.writeString(AccountSectionSuccessFragmentForLocalPortfolios.Product2.responseFields[0], fragment.typeName)
        // The four fragments always go out in this fixed order, casaAccount, loanAccount,
        // creditCardAccount, mpfAccount, each read from fragment.fragments through this with
        // block.
        with(fragment.fragments) {
            writer.writeFragment(ItemFieldsMarshaller(casaAccount))
            writer.writeFragment(BannerFieldsWriter(loanAccount))
            writer.writeFragment(CardWriter(creditCardAccount))
            writer.writeFragment(OptionalFragmentWriter(mpfAccount))
        }
    }
}
