/*
 * Builds a NextDueDate from the string at FIELDS[0] and a DateFields fragment read with
 * DateFieldsReader. A null from either throws NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object NextDueDateReader : Function1<ResponseReader, LoanAccountFields.NextDueDate> {
    override fun invoke(reader: ResponseReader): LoanAccountFields.NextDueDate {
        return LoanAccountFields.NextDueDate(reader.readString(LoanAccountFields.NextDueDate.FIELDS[0])!!, LoanAccountFields.NextDueDate.Fragments(reader.readFragment(LoanAccountFields.NextDueDate.Fragments.FIELDS[0], DateFieldsReader)!!))
    }
}
