/*
 * Builds a NextDueDate from the string at FIELDS[0] and a DateFields fragment read with
 * DateFieldsReader. A null from either throws NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import apollo.reader.l_2

internal object NextDueDateReader : Function1<l_2, LoanAccountFields.NextDueDate> {
    override fun invoke(reader: l_2): LoanAccountFields.NextDueDate {
        return LoanAccountFields.NextDueDate(reader.f(LoanAccountFields.NextDueDate.FIELDS[0])!!, LoanAccountFields.NextDueDate.Fragments(reader.a(LoanAccountFields.NextDueDate.Fragments.FIELDS[0], DateFieldsReader)!!))
    }
}
