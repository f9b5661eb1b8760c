/*
 * Forwards the reader to the CallToActionsFields companion map, giving a Function1 usable
 * wherever a response-reading function is expected.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.CallToActionsFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object CallToAction4FieldsReader : Function1<ResponseReader, CallToActionsFields> {
  override fun invoke(responseReader: ResponseReader): CallToActionsFields {
    return CallToActionsFields.map(responseReader)
  }
}
