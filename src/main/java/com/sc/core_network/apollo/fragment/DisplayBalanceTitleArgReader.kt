/*
 * Builds a CardItem from a response object. It reads the type name, parses the KeyValueFields
 * fragment with KeyValueFieldsReader and wraps it in MemberFragment.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object DisplayBalanceTitleArgReader : Function1<ResponseReader,
    AccountFragment2.LinkedAccount> {
  override fun invoke(reader: ResponseReader): AccountFragment2.LinkedAccount {
    val __typename = reader.readString(AccountFragment2.LinkedAccount.RESPONSE_FIELDS[0])!!
    val memberFragment =
        reader.readFragment<AccountIdentity>(AccountFragment2.LinkedAccount.Member.RESPONSE_FIELDS[0])
        {
          // A missing type name or fragment throws through !! instead of producing a partial item.
          KeyValueFieldsReader.invoke(it) }!!
    return AccountFragment2.LinkedAccount(__typename,
        AccountFragment2.LinkedAccount.Member(memberFragment))
  }
}
