/*
 * Builds an AccountIdentity from the reader, so its constructor can serve as a reader function.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object AccountIdentityReader : Function1<ResponseReader, AccountIdentity> {
  override fun invoke(reader: ResponseReader): AccountIdentity = AccountIdentity(reader)
}
