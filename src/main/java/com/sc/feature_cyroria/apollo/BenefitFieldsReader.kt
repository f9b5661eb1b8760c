/*
 * Wraps the ProductBenefitFields companion read in a Function1 so it can be passed wherever a
 * response-reading function is expected.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.ProductBenefitFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object BenefitFieldsReader : Function1<ResponseReader, ProductBenefitFields> {
  override fun invoke(responseReader: ResponseReader): ProductBenefitFields {
    return ProductBenefitFields.read(responseReader)
  }
}
