/*
 * Parses the statementDate object. It reads the required __typename through
 * StatementDate.FIELDS[0], then reads the dateFields fragment with DateFieldsReader and wraps it
 * in Fragments. Both reads use !!, so a missing value throws NullPointerException.
 */
package com.welnozo.estatement

import apollo.reader.l_2

internal object StatementDateReader : Function1<l_2, GetLatestStatementsQuery.StatementDate> {
    override operator fun invoke(reader: l_2): GetLatestStatementsQuery.StatementDate {
        val __typename = reader.f(GetLatestStatementsQuery.StatementDate.FIELDS[0])!!
        val fragments = GetLatestStatementsQuery.StatementDate.Fragments(
                 dateFields = reader.a(GetLatestStatementsQuery.StatementDate.Fragments.FIELDS[0], DateFieldsReader)!!
        )

        return GetLatestStatementsQuery.StatementDate(
                 __typename = __typename,
                 fragments = fragments
        )
    }
}
