/*
 * Defines the 3FA check query, which takes no variables, and the types its response maps into.
 * composeRequestBody serializes the request. responseFieldMapper returns a DataMapper that reads
 * the root object through Check3FAReader, which in turn uses ThreeFAResponseReader.
 * Data.marshaller writes the result back out with ApolloFragmentWriter. Field names, the query text
 * and the toString pieces all come from StringLookup indexes, and the companion values are built
 * once, when the companion is first used.
 */
package com.sc.core_network.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import crypto.StringLookup
import okio.ByteString
import app.network.marshal.ApolloFragmentWriter
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.ResponseWriter
import app.graphql.writers.ThreeFAResponse
import java.io.IOException

public class Check3FAQuery() : Query<Check3FAQuery.Data, Check3FAQuery.Data, Operation.Variables> {
  public override fun operationId(): String = StringLookup.lookup(1109)
  public override fun queryDocument(): String {
    // The minified query text, cached in the companion.
    return operationId
  }
  public override fun name(): OperationName = operationName
  public override fun wrapData(data: Data?): Data? = data
  /**
   * The query takes no arguments, so the shared empty variables object is returned.
   */
  public override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES
  @Throws(IOException::class)
  public override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Serialization is left to Apollo's OperationRequestBodyComposer, with the caller's flags
    // unchanged.
    return OperationRequestBodyComposer.compose(this@Check3FAQuery, autoPersistQueries,
        withQueryDocument, scalarTypeAdapters)
  }
  public override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  public override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // A new mapper is created on every call, and it holds no state.
    return DataMapper()
  }
  public class DataMapper() : ResponseFieldMapper<Data> {
    public override fun map(responseReader: ResponseReader): Data {
      // The root field must hold the check object. A null result throws NullPointerException.
      val check3FA = responseReader.readObject(Data.responseFields[0],
          Check3FAReader)!!
      return Data(
          check3FA = check3FA
      )
    }
  }

  public companion object {
    @JvmField
    public val operationId: String = QueryDocumentMinifier.minify(StringLookup.lookup(1107))

    @JvmField
    public val operationName: OperationName = object : OperationName {
      public override fun name(): String {
        return StringLookup.lookup(19121)
      }
    }
  }
  public data class Data(
    public val check3FA: Check3FA
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        public override fun marshal(writer: ResponseWriter) {
          // Writes the check object back under the same root field that DataMapper reads from.
          writer.writeObject(responseFields[0], ApolloFragmentWriter(check3FA))
        }
      }
    }

    public override fun toString(): String {
      return StringLookup.lookup(19126) + check3FA + StringLookup.lookup(19127)
    }

    public companion object {
      @JvmField
      public val responseFields: Array<ResponseField> = arrayOf(
          ResponseField.forObject(StringLookup.lookup(19124),
          StringLookup.lookup(19125), mapOf(), false, listOf()))
    }
  }

  public data class Check3FA(
    public val __typename: String,
    public val fragments: Fragments
  ) {
    /**
     * Equality holds only when both the typename and the fragments are equal.
     */
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Check3FA) {
        return false
      }
      if (this.__typename != other.__typename) {
        return false
      }
      if (this.fragments != other.fragments) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int {
      // Combines the two hashes with a factor of 31, so a typename hash of 2 and a fragments hash
      // of 5 give 2*31+5 = 67. It stays consistent with equals because both use the same two
      // properties.
      return __typename.hashCode() * 31 + fragments.hashCode()
    }

    public override fun toString(): String {
      return StringLookup.lookup(19174) + __typename + StringLookup.lookup(19175) + fragments +
          StringLookup.lookup(19176)
    }

    /**
     * Holds the fragment decoded from the Check3FA object. It is a plain class whose hand-written
     * equality and hash use its single property.
     */
    public class Fragments(
      public val threeFAResponse: ThreeFAResponse
    ) {
      public override fun equals(other: Any?): Boolean {
        if (this === other) {
          return true
        }
        if (other !is Fragments) {
          return false
        }
        return this.threeFAResponse == other.threeFAResponse
      }

      public override fun hashCode(): Int {
        return threeFAResponse.hashCode()
      }

      public override fun toString(): String {
        return StringLookup.lookup(20446) + threeFAResponse + StringLookup.lookup(20447)
      }

      public companion object {
        @JvmField
        public val responseFields: Array<ResponseField> = arrayOf(ResponseField.forFragment(StringLookup.lookup(20444), StringLookup.lookup(20445), listOf()))
      }
    }

    public companion object {
      // Both entries are built from the same looked-up field name.
      @JvmField
      public val responseFields: Array<ResponseField> = run {
        // Check3FAReader reads only index 0, for the typename.
        val name = StringLookup.lookup(19173)
        arrayOf(
            ResponseField.forString(name, name, null, false, null),
            ResponseField.forString(name, name, null, false, null))
      }
    }
  }
}
