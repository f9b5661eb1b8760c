/*
 * Hands reading of a Services fragment to Services.invoke, so it can be passed as a fragment
 * reader.
 */
package com.sc.feature_profile.apollo

import apollo.reader.ResponseReader
import com.sc.core_network.apollo.fragment.Services

@Suppress("RemoveExplicitTypeArguments") internal object ServiceFragmentReader:
    Function1<ResponseReader, Services> {
  override fun invoke(reader: ResponseReader): Services = Services.invoke(reader)
}
