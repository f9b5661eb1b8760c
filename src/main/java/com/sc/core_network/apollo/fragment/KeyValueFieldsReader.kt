/*
 * Maps the displayBalanceTitleArgs fragment by calling AccountIdentity.invoke on the reader.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.internal.ResponseReader


object KeyValueFieldsReader : (ResponseReader) -> AccountIdentity {
    override operator fun invoke(reader: ResponseReader): AccountIdentity = AccountIdentity.invoke(reader)
}
