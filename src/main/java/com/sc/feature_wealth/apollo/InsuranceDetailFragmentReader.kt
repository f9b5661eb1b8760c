/*
 * Adapts InsuranceDetail.fromResponse to a function object for InsuranceDetailsReader's single
 * fragment field.
 */
package com.sc.feature_wealth.apollo

import com.sc.core_network.apollo.fragment.InsuranceDetail
import apollo.reader.l_2

internal object InsuranceDetailFragmentReader : Function1<l_2, InsuranceDetail> {
  public override fun invoke(responseReader: l_2): InsuranceDetail =
      InsuranceDetail.fromResponse(responseReader)
}
