/*
 * Defines a GraphQL query that takes a single Target argument, together with the classes that hold
 * and parse its response. The query supplies its variables, query document, operation name and id,
 * and it hands request-body building to OperationSerializer. SsoTokenMapper parses a response in a
 * fixed order: first the one object field in Data.RESPONSE_FIELDS, then the four string fields in
 * SsoToken.RESPONSE_FIELDS. The result is a Data that wraps an SsoToken. Equality and hashing
 * depend only on target, so two queries built from equal targets are interchangeable as keys.
 */
package com.sc.feature_cyroria.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.Target
import crypto.StringLookup
import okio.ByteString
import cyroria.ProductGroupWriter
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader

class SsoQuery(
  val target: Target
) : Query<SsoQuery.Data, SsoQuery.Data, Operation.Variables> {
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<SsoQuery.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<SsoQuery.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<SsoQuery.Data> =
      parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<SsoQuery.Data> =
      parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  /**
   * Marked transient so Java serialization of the query skips this anonymous object, which reads
   * target each time it is used.
   */
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // A fresh map is built on every access
    override fun valueMap(): Map<String, Any>
      = linkedMapOf(StringLookup.lookup(21183) to target)

    // Writes the same target that valueMap exposes, encoded through target's own marshaller rather
    // than as a raw value.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject(StringLookup.lookup(47953), target.marshaller())
    }
  }
  override fun variables(): Operation.Variables = variables

  override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * Only passes the arguments through, reordered to match the serializer's parameter order; this
   * class adds nothing to the body.
   */
  override fun composeRequestBody(
    autoPersistQueries: Boolean,
    withQueryDocument: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(
      this,
      autoPersistQueries,
      withQueryDocument
  ,
      scalarTypeAdapters)

  /**
   * Data is also the wrapped type, so the parsed data, null included, is returned unchanged.
   */
  override fun wrapData(data: SsoQuery.Data?): SsoQuery.Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<SsoQuery.Data> = SsoTokenMapper()

  override fun name(): OperationName = OPERATION_NAME

  override fun operationId(): String = StringLookup.lookup(8190)

  /**
   * Only target is compared, which keeps equals consistent with hashCode.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is SsoQuery) return false
    if (this.target != other.target) return false
    return true
  }

  override fun hashCode(): Int {
    return this.target.hashCode()
  }

  override fun toString(): String {
    return StringLookup.lookup(8191) + target + StringLookup.lookup(8192)
  }

  class Data(
    val ssoToken: SsoToken
  ) : Operation.Data {
    /**
     * Writes the token under the same single field the mapper reads, so marshalled output can be
     * parsed back by SsoTokenMapper.
     */
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], ProductGroupWriter(ssoToken))
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SsoQuery.Data) return false
      if (this.ssoToken != other.ssoToken) return false
      return true
    }

    override fun hashCode(): Int {
      return this.ssoToken.hashCode()
    }

    override fun toString(): String {
      return StringLookup.lookup(21308) + ssoToken + StringLookup.lookup(21309)
    }

    companion object {
      /**
       * One OBJECT field whose argument map holds a single entry with a nested two-entry map;
       * false marks it non-optional, and the empty list means it has no conditions.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(
              StringLookup.lookup(21306),
              StringLookup.lookup(21307),
              mapOf(
                  StringLookup.lookup(21305) to mapOf(
                      StringLookup.lookup(21302) to StringLookup.lookup(21303),
                    StringLookup.lookup(21304) to StringLookup.lookup(21305)
                  )
              ),
              false,
              emptyList()
          )
      )
    }
  }

  class SsoTokenMapper : ResponseFieldMapper<SsoQuery.Data> {
    /**
     * The outer object and all four strings are force-unwrapped, so a missing or null value throws
     * NullPointerException instead of producing partial Data; the field indices 0 to 3 line up
     * with the constructor order accessToken, idToken, refreshToken, expiry.
     */
    override fun map(responseReader: ResponseReader): SsoQuery.Data =
        SsoQuery.Data(
            responseReader.readObject<SsoToken>(
                                            SsoQuery.Data.RESPONSE_FIELDS[0]) { reader ->
              SsoToken(
                  reader.readString(SsoToken.RESPONSE_FIELDS[0])!!,
                  reader.readString(SsoToken.RESPONSE_FIELDS[1])!!,
                  reader.readString(SsoToken.RESPONSE_FIELDS[2])!!,
                  reader.readString(SsoToken.RESPONSE_FIELDS[3])!!
              )
            }!!
        )
  }

  class SsoToken(
    val accessToken: String,
    val idToken: String,
    val refreshToken: String,
    val expiry: String
  ) {
    /**
     * Combines all four fields in declaration order with multiplier 31, so two tokens that are
     * equal under equals always hash the same.
     */
    override fun hashCode(): Int {
      var result = accessToken.hashCode()
      result = 31 * result + idToken.hashCode()
      result = 31 * result + refreshToken.hashCode()
      result = 31 * result + expiry.hashCode()
      return result
    }

    override fun toString(): String = StringLookup.lookup(21212) + accessToken + StringLookup.lookup(21213) + idToken + StringLookup.lookup(21214) + refreshToken + StringLookup.lookup(21215) + expiry + StringLookup.lookup(21216)

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SsoToken) return false
      if (this.accessToken != other.accessToken) return false
      if (this.idToken != other.idToken) return false
      if (this.refreshToken != other.refreshToken) return false
      if (this.expiry != other.expiry) return false
      return true
    }

    companion object {
      /**
       * The entry order must match the reads in SsoTokenMapper; each entry passes the same lookup
       * value as its first two arguments.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(StringLookup.lookup(21208), StringLookup.lookup(21208), null, false, null),
          ResponseField.forString(StringLookup.lookup(21209), StringLookup.lookup(21209), null, false, null),
          ResponseField.forString(StringLookup.lookup(21210), StringLookup.lookup(21210), null, false, null),
          ResponseField.forString(StringLookup.lookup(21211), StringLookup.lookup(21211), null, false, null)
      )
    }
  }

  companion object {
    /**
     * Formatted once when the companion is initialized, then returned by every queryDocument call.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(StringLookup.lookup(8188))

    /**
     * One shared OperationName instance serves every SsoQuery.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = StringLookup.lookup(21030)
    }
  }
}
