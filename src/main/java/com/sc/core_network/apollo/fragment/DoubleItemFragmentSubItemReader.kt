/*
 * Turns response data into DoubleItemFragment.SubItem. The SubItem reader reads the key string and
 * passes the fragment field to SecretItemReader, which builds a SecretItemFragment from six
 * positional fields.
 */
package com.sc.core_network.apollo.fragment

import app.graphql.writers.EnumAdapter
import com.sc.core_network.apollo.type.BalanceStatus
import com.apollographql.apollo.api.internal.ResponseReader
import com.sc.core_network.apollo.fragment.AccountFragment3 as DoubleItemFragment
import com.sc.core_network.apollo.fragment.BalanceSummaryFields as SecretItemFragment

/**
 * DoubleItemFragmentSubItemReader is the reader for
 * SubItem in DoubleItemFragment.
 * */
object DoubleItemFragmentSubItemReader :
    Function1<ResponseReader, DoubleItemFragment.AccountItem> {
    /**
     * The key is required and throws through !! when absent, while the fragment result goes
     * straight into Fragments.
     */
    override fun invoke(reader: ResponseReader): DoubleItemFragment.AccountItem =
        DoubleItemFragment.AccountItem(
            key = reader.readString(DoubleItemFragment.AccountItem.FIELDS[0])!!,
            fragment = DoubleItemFragment.AccountItem.AccountItemFragment(
                reader.readFragment(
                    DoubleItemFragment.AccountItem.AccountItemFragment.FIELDS[0],
                    SecretItemReader
                )
            ),
        )
}

/**
 * SecretItemReader is the reader for the SecretItemFragment of a SubItem.
 * */
object SecretItemReader :
    Function1<ResponseReader, SecretItemFragment> {
    override fun invoke(reader: ResponseReader): SecretItemFragment {
        val fields = SecretItemFragment.fields
        // Arguments are positional, so fields[i] must match the constructor parameter order. Only
        // fields[4] may be null, and every other string throws through !! when absent. fields[2]
        // is converted to a BalanceStatus by EnumAdapter.
        return SecretItemFragment(
            reader.readString(fields[0])!!,
            reader.readString(fields[1])!!,
            EnumAdapter.read(reader, fields[2], BalanceStatus.Companion),
            reader.readString(fields[3])!!,
            reader.readString(fields[4]),
            reader.readString(fields[5])!!
        )
    }
}
