/*
 * Reads one overdraft account: its typename from OverdraftAccount.fields, then the account
 * fragment through OverDraftAccountFragmentReader, which is stored in OverdraftAccount.PowerDetailFragments.
 * OverdraftAccountListItemReader calls this for each list element.
 */
package com.sc.feature_invest.apollo

import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.PowerDetail as OverdraftAccount
import app.graphql.writers.OverDraftAccountFragment
import com.apollographql.apollo.api.internal.ResponseReader

object OverdraftAccountReader :
        Function1<ResponseReader, OverdraftAccount> {
    override fun invoke(responseReader: ResponseReader): OverdraftAccount {
        val typename: String =
                responseReader.readString(OverdraftAccount.fields[0])!!
        // A missing fragment throws NullPointerException instead of yielding a partial account.
        val overDraftAccountFragment: OverDraftAccountFragment =
                responseReader.readFragment(OverdraftAccount.PowerDetailFragments.fields[0], OverDraftAccountFragmentReader)!!
        return OverdraftAccount(
                typename,
                OverdraftAccount.PowerDetailFragments(overDraftAccountFragment),
        )
    }
}
