/*
 * Adapts InsuranceDetail.invoke to a function object for InsuranceDetailsReader's single
 * fragment field.
 */
package com.sc.feature_wealth.apollo

import com.sc.core_network.apollo.fragment.InsuranceDetail
import com.apollographql.apollo.api.internal.ResponseReader

internal object InsuranceDetailFragmentReader : Function1<ResponseReader, InsuranceDetail> {
  public override fun invoke(responseReader: ResponseReader): InsuranceDetail =
      InsuranceDetail.invoke(responseReader)
}
