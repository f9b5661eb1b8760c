/*
 * Wraps the CallToActionsFields companion map in a Function1 so it can be passed wherever a
 * response-reading function is expected.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.CallToActionsFields
import com.apollographql.apollo.api.internal.ResponseReader

internal object CallToAction1FieldsReader : Function1<ResponseReader, CallToActionsFields> {
  override fun invoke(responseReader: ResponseReader): CallToActionsFields {
    return CallToActionsFields.map(responseReader)
  }
}
