/*
 * List item callback that reads each element as an object and builds a CardItem through
 * DisplayBalanceTitleArgReader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


internal object DisplayBalanceTitleArgsReader : Function1<ResponseReader.ListItemReader,
    AccountFragment2.LinkedAccount> {
  override fun invoke(reader: ResponseReader.ListItemReader): AccountFragment2.LinkedAccount =
      reader.readObject<AccountFragment2.LinkedAccount> { DisplayBalanceTitleArgReader.invoke(it) }
}
