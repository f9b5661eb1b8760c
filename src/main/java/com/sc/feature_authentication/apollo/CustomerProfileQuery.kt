/*
 * Describes one Apollo GraphQL query. The overrides supply its id, name and request body, and f()
 * hands parsing to DataMapper2, which chains AuthDataReader, ProfileDataReader and
 * CustomerProfileFragmentReader to build Data, AuthData, ProfileData and Fragments. Each nested
 * class keeps a RESPONSE_FIELDS array that the readers and the marshaller index by position, so
 * the order of each array is what ties reading and writing together. All field names and display
 * labels come from StringLookup at run time.
 */
package com.sc.feature_authentication.apollo

import apollo.mutation.AuthResultMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.sc.core_network.apollo.fragment.CustomerProfileFragment
import crypto.StringLookup
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import java.io.IOException

class CustomerProfileQuery : Query<CustomerProfileQuery.Data, CustomerProfileQuery.Data, Operation.Variables> {
  override fun operationId(): String {
    return StringLookup.lookup(36176)
  }

  @Throws(IOException::class)
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument,
        scalarTypeAdapters)
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun wrapData(data: Data?): Data? = data

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    return DataMapper2()
  }

  override fun name(): OperationName {
    return OPERATION_NAME
  }

  override fun queryDocument(): String {
    return OPERATION_ID
  }

  data class Data(
    val authData: AuthData
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: com.apollographql.apollo.api.internal.ResponseWriter) {
          // Writes authData under index 0, the same index DataMapper2 reads, which keeps writing
          // and reading on one field.
          writer.writeObject(RESPONSE_FIELDS[0], AuthResultMarshaller(authData))
        }
      }
    }

    override fun toString(): String {
      return StringLookup.lookup(8376) + authData + StringLookup.lookup(8377)
    }

    companion object {
      /**
       * The fifth constructor argument is Apollo's optional flag, and false here matches the
       * non-null authData property.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
        ResponseField.forObject(StringLookup.lookup(8374), StringLookup.lookup(8375), null, false, null)
      )
    }
  }

  data class ProfileData(
    val typeName: String,
    val fragments: Fragments
  ) {
    override fun toString(): String {
      return StringLookup.lookup(8345) + typeName + StringLookup.lookup(8346) + fragments +
          StringLookup.lookup(8347)
    }

    data class Fragments(
      val customerProfileFragment: CustomerProfileFragment
    ) {
      override fun toString(): String {
        return StringLookup.lookup(45515) + customerProfileFragment + StringLookup.lookup(45516)
      }

      companion object {
        val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
            ResponseField.forFragment(StringLookup.lookup(45513), StringLookup.lookup(45514), null)
        )
      }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(StringLookup.lookup(8344), StringLookup.lookup(8344), null, false, null),
          ResponseField.forString(StringLookup.lookup(8344), StringLookup.lookup(8344), null, false, null)
      )
    }
  }

  data class AuthData(
    val typeName: String,
    val profile: ProfileData
  ) {
    override fun toString(): String {
      return StringLookup.lookup(8337) + typeName + StringLookup.lookup(8338) + profile +
          StringLookup.lookup(8339)
    }

    companion object {
      /**
       * AuthDataReader reads index 0 as typeName and index 1 as profile, so reordering this array
       * swaps which field each property is read from.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(StringLookup.lookup(8335), StringLookup.lookup(8335), null, false, null),
          ResponseField.forObject(StringLookup.lookup(8336), StringLookup.lookup(8336), null, false, null)
      )
    }
  }

  companion object {
    /**
     * Computed once when the class is initialized and returned by every a() call, so StringLookup
     * is not consulted on each request.
     */
    val OPERATION_ID: String = QueryDocumentMinifier.minify(StringLookup.lookup(36174))

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String {
        return StringLookup.lookup(8300)
      }
    }
  }
}
