/*
 * Wraps the CallToActionsFields companion invoke in a Function1 so it can be passed wherever a
 * response-reading function is expected.
 */
package com.sc.feature_cyroria.apollo

import app.graphql.writers.CallToActionsFields
import apollo.reader.ResponseReader

internal object CallToAction1FieldsReader : Function1<ResponseReader, CallToActionsFields> {
  override fun invoke(responseReader: ResponseReader): CallToActionsFields {
    return CallToActionsFields.Companion.invoke(responseReader)
  }
}
