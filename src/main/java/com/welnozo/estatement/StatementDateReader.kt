/*
 * Parses the statementDate object. It reads the required __typename through
 * StatementDate.FIELDS[0], then reads the dateFields fragment with DateFieldsReader and wraps it
 * in Fragments. Both reads use !!, so a missing value throws NullPointerException.
 */
package com.welnozo.estatement

import com.apollographql.apollo.api.internal.ResponseReader


internal object StatementDateReader : Function1<ResponseReader, GetLatestStatementsQuery.StatementDate> {
    override operator fun invoke(reader: ResponseReader): GetLatestStatementsQuery.StatementDate {
        val __typename = reader.readString(GetLatestStatementsQuery.StatementDate.FIELDS[0])!!
        val fragments = GetLatestStatementsQuery.StatementDate.Fragments(
                 dateFields = reader.readFragment(GetLatestStatementsQuery.StatementDate.Fragments.FIELDS[0], DateFieldsReader)!!
        )

        return GetLatestStatementsQuery.StatementDate(
                 __typename = __typename,
                 fragments = fragments
        )
    }
}
