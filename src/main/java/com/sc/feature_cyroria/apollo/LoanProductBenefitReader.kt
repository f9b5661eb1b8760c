/*
 * Turns one reader into a CyroRiaQuery.ProductMediaRef. It takes __typename from f and
 * benefitFields from a, called with ProductMediaRefBenefitFieldsReader.
 */
package com.sc.feature_cyroria.apollo

import kotlin.jvm.functions.Function1
import apollo.reader.l_2

/** Reads one benefit entry of a loan product together with its benefit fragment. */
internal object LoanProductBenefitReader : Function1<l_2, CyroRiaQuery.ProductMediaRef>  {
  override fun invoke(reader: l_2): CyroRiaQuery.ProductMediaRef = reader.run {
    // reader.run makes f and a calls on reader. Each !! throws NullPointerException on null, so a
    // missing value fails the read instead of building a partial object.
    CyroRiaQuery.ProductMediaRef(
        __typename = f(CyroRiaQuery.ProductMediaRef.FIELDS[0])!!,
        fragments = CyroRiaQuery.ProductMediaRef.ProductMediaRefFragments(
            benefitFields = a(CyroRiaQuery.ProductMediaRef.ProductMediaRefFragments.FIELDS[0], ProductMediaRefBenefitFieldsReader)!!
        )
    )
  }
}
