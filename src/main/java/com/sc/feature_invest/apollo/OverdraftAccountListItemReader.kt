/*
 * Lets the readList call for overdraftAccounts in BriviLorDetailsReader read each element as an
 * object through OverdraftAccountReader, returning that reader's result unchanged.
 */
package com.sc.feature_invest.apollo

import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.PowerDetail as OverdraftAccount
import com.apollographql.apollo.api.internal.ResponseReader

object OverdraftAccountListItemReader :
        Function1<ResponseReader.ListItemReader, OverdraftAccount> {
    override fun invoke(listItemReader: ResponseReader.ListItemReader): OverdraftAccount {
        return listItemReader.readObject(OverdraftAccountReader)
    }
}
