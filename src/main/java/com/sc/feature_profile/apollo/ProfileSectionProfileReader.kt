/*
 * Builds the Profile from its __typename and a CustomerProfileFragment read through
 * ProfileFragmentReader, then wraps the fragment in Profile.Fragments.
 */
package com.sc.feature_profile.apollo

import com.sc.core_network.apollo.fragment.CustomerProfileFragment
import com.apollographql.apollo.api.internal.ResponseReader

@Suppress("RemoveExplicitTypeArguments") internal object ProfileSectionProfileReader:
    Function1<ResponseReader, GetProfileSectionQuery.Profile> {
  override fun invoke(reader: ResponseReader): GetProfileSectionQuery.Profile {
    val `$fields` = GetProfileSectionQuery.Profile.RESPONSE_FIELDS
    // The fragment is located by Profile.Fragments.RESPONSE_FIELDS[0]. Because
    // DataProfileSectionReader also applies !! to profile, a missing fragment aborts the whole
    // section read.
    return GetProfileSectionQuery.Profile(
	__typename = reader.readString(`$fields`[0])!!,
	fragments =
	    reader.readFragment<CustomerProfileFragment>(GetProfileSectionQuery.Profile.Fragments.RESPONSE_FIELDS[0],
	    ProfileFragmentReader)!!.let { GetProfileSectionQuery.Profile.Fragments(it) }
    )
  }
}
