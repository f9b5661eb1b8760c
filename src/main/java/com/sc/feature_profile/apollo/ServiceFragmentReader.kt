/*
 * Hands reading of a Services fragment to Services.invoke, so it can be passed as a fragment
 * reader.
 */
package com.sc.feature_profile.apollo

import com.sc.core_network.apollo.fragment.Services
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("RemoveExplicitTypeArguments") internal object ServiceFragmentReader:
    Function1<ResponseReader, Services> {
  override fun invoke(reader: ResponseReader): Services = Services.invoke(reader)
}
