/*
 * Wraps a GraphQL mutation that sends a CustomerOfferFeedbackInput plus an optional comment and
 * reads back one updateImpression object. The variables are exposed in two forms: valueMap gives
 * them as a map, and marshaller streams them through a writer. Both forms include the comment only
 * when its Input is defined. composeRequestBody passes the whole operation to OperationSerializer.
 * ResponseMapper turns a ResponseReader into Data. The Data and UpdateImpression marshallers write
 * the same fields back, using the same FIELDS arrays. Because equals and hashCode use both
 * constructor arguments, two instances built from equal arguments count as the same operation.
 */
package com.sc.feature_portfolio.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.CustomerOfferFeedbackInput
import crypto.StringLookup
import okio.ByteString
import com.apollographql.apollo.api.Input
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

class UpdateImpressionForPreLoginBannersMutation (
  val input: CustomerOfferFeedbackInput,
  val comment: Input<String>
) : Mutation<UpdateImpressionForPreLoginBannersMutation.Data, UpdateImpressionForPreLoginBannersMutation.Data, Operation.Variables> {
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<UpdateImpressionForPreLoginBannersMutation.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<UpdateImpressionForPreLoginBannersMutation.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<UpdateImpressionForPreLoginBannersMutation.Data> =
      parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<UpdateImpressionForPreLoginBannersMutation.Data> =
      parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  @Transient
  val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): kotlin.collections.Map<kotlin.String, kotlin.Any?> = buildMap {
      put(StringLookup.decode(21542), input)
      // When the comment is absent, its key is left out of the map entirely. A defined Input
      // that holds null still adds the key, with a null value.
      if (comment.defined) {
        val __value = comment.value
        put(StringLookup.decode(21543), __value)
      }
    }

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> with (writer) {
      writeObject(StringLookup.decode(22713), input.marshaller())
      // The writer follows the same presence rule as valueMap, so the map and the streamed form
      // always carry the same keys.
      if (comment.defined) {
        val __value = comment.value
        writeString(StringLookup.decode(22714), __value)
      }
    }}
  }

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = StringLookup.decode(38149)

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

    if (other !is UpdateImpressionForPreLoginBannersMutation) {
        return false
    }

    if (input != other.input) {
        return false
    }

    if (comment != other.comment) {
        return false
    }

    return true
  }

  override fun hashCode(): kotlin.Int        {
    var result = 0
    // The hash folds the fields in order: if input hashes to 2 and comment to 5, the result is
    // 31*(31*0+2)+5 = 67.
    result = 31 * result + input.hashCode()
    result = 31 * result + comment.hashCode()
    return result
  }

  /**
   * Joins decoded text fragments around input and comment, so the output shows both arguments.
   */
  public override fun toString(): kotlin.String        = StringLookup.decode(38150) + input + StringLookup.decode(38151) + comment + StringLookup.decode(38152)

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
       * Holds a single OBJECT field. Per Apollo's ResponseField constructor, its map holds two
       * entries, each a nested map, false marks the field as not optional, and the empty list adds
       * no conditions.
       */
      internal val FIELDS = arrayOf(
        ResponseField.forObject(
          StringLookup.decode(21365),
          StringLookup.decode(21366),
          mapOf<String, kotlin.Any?>(
            StringLookup.decode(21363) to mapOf<String, kotlin.Any?>(
              StringLookup.decode(21359) to StringLookup.decode(21360),
              StringLookup.decode(21361) to StringLookup.decode(21362)
            ),
            StringLookup.decode(21364) to mapOf<String, kotlin.Any?>(
              StringLookup.decode(21359) to StringLookup.decode(21360),
              StringLookup.decode(21361) to StringLookup.decode(21364)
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
     * Writes in FIELDS index order, the same indices ResponseMapper reads.
     */
    public fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(FIELDS[0], __typename)
      writer.writeString(FIELDS[1], sessionId)
      writer.writeString(FIELDS[2], comment)
    }

    public companion object {
      internal val FIELDS = arrayOf(
        ResponseField.forString(StringLookup.decode(21335), StringLookup.decode(21335), null, false, null),
        ResponseField.forString(StringLookup.decode(21336), StringLookup.decode(21336), null, true, null),
        ResponseField.forString(StringLookup.decode(21337), StringLookup.decode(21337), null, true, null)
            )
    }
  }

  public class ResponseMapper : ResponseFieldMapper<Data> {
    public override fun map(responseReader: ResponseReader): Data {
      // The outer !! throws NullPointerException if the response has no updateImpression object.
      // __typename is also forced non-null, while sessionId and comment may come back null.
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
        override fun name(): kotlin.String = StringLookup.decode(21379)
    }
    /**
     * Formatted once, when the class is initialised, and shared by every instance through
     * document().
     */
    public val QUERY_DOCUMENT: kotlin.String = QueryDocumentMinifier.minify(StringLookup.decode(38147))
  }
}
