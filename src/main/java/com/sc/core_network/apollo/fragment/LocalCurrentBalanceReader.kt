/*
 * Maps a reader to a LocalCurrentBalance: __typename comes from FIELDS[0], and
 * displayBalanceFields comes from DisplayBalanceFieldsReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader

object LocalCurrentBalanceReader : Function1<ResponseReader, AccountFragment2.Statement> {
    override operator fun invoke(reader: ResponseReader): AccountFragment2.Statement {
        // Both fields are forced with !!, so a null for either one throws NullPointerException
        // instead of producing a balance.
        return AccountFragment2.Statement(
            __typename = reader.readString(AccountFragment2.Statement.RESPONSE_FIELDS[0])!!,
            statement = AccountFragment2.Statement.Statement1(
                statementLink = reader.readFragment(AccountFragment2.Statement.Statement1.RESPONSE_FIELDS[0], DisplayBalanceFieldsReader)!!
            )
        )
    }
}
