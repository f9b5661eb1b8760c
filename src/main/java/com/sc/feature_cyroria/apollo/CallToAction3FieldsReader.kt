/*
 * Delegates to the CallToActionsFields companion map, exposing it as a Function1 that callers
 * can hand to a response reader.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.CallToActionsFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object CallToAction3FieldsReader : Function1<ResponseReader, CallToActionsFields> {
  override fun invoke(responseReader: ResponseReader): CallToActionsFields {
    return CallToActionsFields.map(responseReader)
  }
}
