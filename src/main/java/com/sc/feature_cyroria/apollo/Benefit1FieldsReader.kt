/*
 * Adapts the ProductBenefitFields companion read into a Function1, letting callers pass it as a
 * response-reading function for that fragment.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.ProductBenefitFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object Benefit1FieldsReader : Function1<ResponseReader, ProductBenefitFields> {
  override fun invoke(responseReader: ResponseReader): ProductBenefitFields {
    return ProductBenefitFields.read(responseReader)
  }
}
