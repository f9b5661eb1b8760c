/*
 * Delegates to the ProductBenefitFields companion read, exposing it as a Function1 that callers
 * can hand to a response reader.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.ProductBenefitFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object Benefit2FieldsReader : Function1<ResponseReader, ProductBenefitFields> {
  override fun invoke(responseReader: ResponseReader): ProductBenefitFields {
    return ProductBenefitFields.read(responseReader)
  }
}
