/*
 * Builds an InsuranceDetails from a response reader. It reads __typename and the single
 * InsuranceDetail fragment, with InsuranceDetailFragmentReader supplied as that fragment's reader.
 */
package com.sc.feature_wealth.apollo

import com.sc.core_network.apollo.fragment.InsuranceDetail
import com.apollographql.apollo.api.internal.ResponseReader

internal object InsuranceDetailsReader : Function1<ResponseReader, GetInsuranceDetailsQuery.InsuranceDetails> {
  public override fun invoke(responseReader: ResponseReader): GetInsuranceDetailsQuery.InsuranceDetails {
    val __typename = responseReader.readString(GetInsuranceDetailsQuery.InsuranceDetails.RESPONSE_FIELDS[0])!!
    // Unlike ProductDetailsReader, the fragment is force-unwrapped as well as the typename, so a
    // null for either throws NullPointerException.
    val insuranceDetail: InsuranceDetail =
        responseReader.readFragment(GetInsuranceDetailsQuery.InsuranceDetails.InsuranceDetailFragments.RESPONSE_FIELDS[0],
        InsuranceDetailFragmentReader)!!
    return GetInsuranceDetailsQuery.InsuranceDetails(__typename,
        GetInsuranceDetailsQuery.InsuranceDetails.InsuranceDetailFragments(insuranceDetail))
  }
}
