/*
 * Builds a Service from its __typename and a Services fragment read through ServiceFragmentReader,
 * then wraps the fragment in Service.Fragments.
 */
package com.sc.feature_profile.apollo

import com.sc.core_network.apollo.fragment.Services
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("RemoveExplicitTypeArguments") internal object ProfileSectionServicesItemReader:
    Function1<ResponseReader, GetProfileSectionQuery.Service> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.Service {
    val `$fields` = GetProfileSectionQuery.Service.RESPONSE_FIELDS
    // The fragment is located by Service.Fragments.RESPONSE_FIELDS[0]. A null fragment throws
    // NullPointerException before the wrapper is built.
    return GetProfileSectionQuery.Service(
	__typename = reader.readString(`$fields`[0])!!,
	fragments =
	    reader.readFragment<Services>(GetProfileSectionQuery.Service.Fragments.RESPONSE_FIELDS[0],
	    ServiceFragmentReader)!!.let { GetProfileSectionQuery.Service.Fragments(it) }
    )
  }
}
