/*
 * Adapts the CallToActionsFields companion map into a Function1, letting callers pass it as a
 * response-reading function for that fragment.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.CallToActionsFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object CallToAction2FieldsReader : Function1<ResponseReader, CallToActionsFields> {
  override fun invoke(responseReader: ResponseReader): CallToActionsFields {
    return CallToActionsFields.map(responseReader)
  }
}
