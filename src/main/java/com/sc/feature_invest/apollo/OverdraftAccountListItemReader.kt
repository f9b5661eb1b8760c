/*
 * Lets the readList call for overdraftAccounts in BriviLorDetailsReader read each element as an
 * object through OverdraftAccountReader, returning that reader's result unchanged.
 */
package com.sc.feature_invest.apollo

import apollo.reader.ResponseReader.ListItemReader
import com.sc.feature_invest.apollo.GetBriviLorDetailsQuery.OverdraftAccount

object OverdraftAccountListItemReader :
        Function1<ListItemReader, OverdraftAccount> {
    override fun invoke(listItemReader: ListItemReader): OverdraftAccount {
        return listItemReader.readObject(OverdraftAccountReader)
    }
}
