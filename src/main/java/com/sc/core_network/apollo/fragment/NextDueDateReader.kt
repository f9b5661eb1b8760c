/*
 * Builds a NextDueDate from the string at FIELDS[0] and a DateFields fragment read with
 * DateFieldsReader. A null from either throws NullPointerException.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object NextDueDateReader : Function1<ResponseReader, LoanFragment.Agent> {
    override fun invoke(reader: ResponseReader): LoanFragment.Agent {
        return LoanFragment.Agent(reader.readString(LoanFragment.Agent.fields[0])!!, LoanFragment.Agent.AgentFragment(reader.readFragment(LoanFragment.Agent.AgentFragment.fields[0], DateFieldsReader)!!))
    }
}
