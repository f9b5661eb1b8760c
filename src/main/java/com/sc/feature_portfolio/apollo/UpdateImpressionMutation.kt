/*
 * Wraps a GraphQL mutation that sends a single CustomerOfferFeedbackInput and reads back one
 * updateImpression object with a typename, a session id and a comment. Unlike
 * UpdateImpressionForPreLoginBannersMutation, it has no optional variable, so input is always
 * written. Variables go out either as a map (valueMap) or through a writer (marshaller).
 * OperationSerializer does the byte serialization, and ResponseMapper builds Data from a
 * ResponseReader. The FIELDS arrays in Data and UpdateImpression are the shared index scheme that
 * both reading and marshalling rely on, so their order must stay in step.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.CustomerOfferFeedbackInput
import crypto.StringLookup
import okio.ByteString
import java.io.IOException
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

class UpdateImpressionMutation (
  val input: CustomerOfferFeedbackInput
) : Mutation<UpdateImpressionMutation.Data, UpdateImpressionMutation.Data, Operation.Variables> {
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<UpdateImpressionMutation.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<UpdateImpressionMutation.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<UpdateImpressionMutation.Data> =
      parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<UpdateImpressionMutation.Data> =
      parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  @Transient
  val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): kotlin.collections.Map<kotlin.String, kotlin.Any?> = buildMap {
      // The map key and the writer key below are decoded from separate lookup entries, so each
      // must be changed on its own.
      put(StringLookup.decode(37066), input)
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> with (writer) {
      writeObject(StringLookup.decode(31736), input.marshaller())
    }}
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = StringLookup.decode(38161)

  @Throws(IOException::class)
  override fun composeRequestBody(
    includeID: Boolean,
    includeFullID: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, includeID,
      includeFullID,
      scalarTypeAdapters)

  override fun wrapData(__data: Data?): Data? = __data

  override fun variables(): Operation.Variables = variables

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseMapper()

  override fun equals(other: Any?): kotlin.Boolean        {
    if (this === other) {
        return true
    }

    if (other !is UpdateImpressionMutation) {
        return false
    }

    if (input != other.input) {
        return false
    }

    return true
  }

  override fun hashCode(): kotlin.Int        {
    var result = 0
    // With one field the result is just 31*0 + input.hashCode(), the input's own hash, which keeps
    // it consistent with equals.
    result = 31 * result + input.hashCode()
    return result
  }

  public override fun toString(): kotlin.String        = StringLookup.decode(38162) + input + StringLookup.decode(38163)

  public data class Data(
    public val updateImpression: UpdateImpression,
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      override fun marshal(writer: ResponseWriter) {
        writer.writeObject(FIELDS[0], updateImpression.marshaller())
      }
    }

    public companion object {
      /**
       * Holds one non-optional OBJECT field with no conditions. Its map holds a single entry whose
       * value is a nested map of two decoded pairs.
       */
      internal val FIELDS = arrayOf(
        ResponseField.forObject(
          StringLookup.decode(37113),
          StringLookup.decode(37114),
          mapOf<String, kotlin.Any?>(
            StringLookup.decode(37112) to mapOf<String, kotlin.Any?>(
              StringLookup.decode(37108) to StringLookup.decode(37109),
              StringLookup.decode(37110) to StringLookup.decode(37111)
            )
          ),
          false,
          listOf()
            )
      )
    }
  }

  public data class UpdateImpression(
    public val __typename: kotlin.String,
    public val sessionId: kotlin.String?,
    public val comment: kotlin.String?,
  ) {
    /**
     * The write order here matches the read order in ResponseMapper: typename, sessionId, comment.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeString(FIELDS[1], sessionId)
      writer.writeString(FIELDS[2], comment)
    }

    public companion object {
      internal val FIELDS = arrayOf(
        ResponseField.forString(StringLookup.decode(37101), StringLookup.decode(37101), null, false, null),
        ResponseField.forString(StringLookup.decode(37102), StringLookup.decode(37102), null, true, null),
        ResponseField.forString(StringLookup.decode(37103), StringLookup.decode(37103), null, true, null)
            )
    }
  }

  public class ResponseMapper : ResponseFieldMapper<Data> {
    public override fun map(responseReader: ResponseReader): Data {
      // Both !! calls throw NullPointerException, one if the response has no updateImpression
      // object and one if it has no __typename. A null sessionId or comment is accepted.
      val updateImpression = responseReader.readObject<UpdateImpression>(Data.FIELDS[0]) { reader ->
        UpdateImpression(
          __typename = reader.readString(UpdateImpression.FIELDS[0])!!,
          sessionId = reader.readString(UpdateImpression.FIELDS[1]),
          comment = reader.readString(UpdateImpression.FIELDS[2])
        )
      }!!

      return Data(
        updateImpression = updateImpression)
      }
  }

  public companion object {
    public val OPERATION_NAME: OperationName = object : OperationName {
        override fun name(): kotlin.String = StringLookup.decode(36970)
    }
    /**
     * Computed once at class load. Every instance returns this same formatted text from
     * document().
     */
    public val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(StringLookup.decode(38159))
  }
}
