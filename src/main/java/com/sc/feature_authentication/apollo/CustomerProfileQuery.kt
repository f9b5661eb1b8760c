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
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.fragment.CustomerProfileFragment
import crypto.StringLookup
import o7.k_2
import o7.l_2
import o7.m_2
import okio.ByteString
import apollo.reader.g_2
import apollo.reader.h_2
import apollo.reader.j_2
import apollo.reader.p_2
import java.io.IOException

class CustomerProfileQuery : m_2 {
  override fun a(): String {
    return OPERATION_ID
  }

  @Throws(IOException::class)
  override fun b(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // The two flags arrive first here but are passed to g_2.a after scalarTypeAdapters, so keep
    // this order if the signature changes.
    return g_2.a(this, scalarTypeAdapters, autoPersistQueries, withQueryDocument)
  }

  override fun d(): k_2.b_2 = k_2.a_5

  /**
   * A null data gives null, and any non-null value that is not a Data throws ClassCastException.
   */
  override fun e(data: k_2.a_2?): Any? = data as Data?

  override fun f(): j_2<Data> {
    return DataMapper2()
  }

  override fun name(): l_2 {
    return OPERATION_NAME
  }

  override fun c(): String {
    return StringLookup.lookup(36176)
  }

  data class Data(
    val authData: AuthData
  ) : k_2.a_2 {
    override fun marshaller(): q7.k_2 {
      return object : q7.k_2 {
        override fun a(writer: p_2) {
          // Writes authData under index 0, the same index DataMapper2 reads, which keeps writing
          // and reading on one field.
          writer.c(RESPONSE_FIELDS[0], AuthResultMarshaller(authData))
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
        ResponseField(
          ResponseField.Type.OBJECT,
          StringLookup.lookup(8374),
          StringLookup.lookup(8375),
          emptyMap(),
          false,
          emptyList()
        )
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
            ResponseField(
                ResponseField.Type.FRAGMENT, StringLookup.lookup(45513), StringLookup.lookup(45514),
                emptyMap(), false, emptyList())
        )
      }
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.b_2.i(StringLookup.lookup(8344), StringLookup.lookup(8344), false),
          ResponseField.b_2.i(StringLookup.lookup(8344), StringLookup.lookup(8344), false)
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
          ResponseField.b_2.i(StringLookup.lookup(8335), StringLookup.lookup(8335), false),
          ResponseField.b_2.h(StringLookup.lookup(8336), StringLookup.lookup(8336), false)
      )
    }
  }

  companion object {
    /**
     * Computed once when the class is initialized and returned by every a() call, so StringLookup
     * is not consulted on each request.
     */
    val OPERATION_ID: String = h_2.a(StringLookup.lookup(36174))

    val OPERATION_NAME: l_2 = object : l_2 {
      override fun name(): String {
        return StringLookup.lookup(8300)
      }
    }
  }
}
