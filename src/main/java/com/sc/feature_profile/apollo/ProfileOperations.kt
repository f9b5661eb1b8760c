/*
 * The profile operation, in the shape of the Apollo 2.5.14 operations generated beside it (e.g.
 * GetProfileSectionQuery). No file of the tree declares it. Its callers disagree: the customer
 * marshallers (customer/apollo) write ProfileData as three strings, while ProfileResponseMapper
 * reads it as the whole profile hub (the app/profile mappers are written against other forms of
 * the entities, as is ServiceRequestMapper, and stay out); the classes here are those of the
 * customer marshallers, with the members, field order (FIELDS) and names they use. Data holds the
 * profile, as SubscriptionViewModel reads it. The document is built from the fields that Data
 * reaches; nothing says where the other classes sit.
 */
package com.sc.feature_profile.apollo

import app.graphql.writers.SubCategoryFragment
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
import com.sc.core_network.apollo.fragment.Services
import com.sc.core_network.apollo.type.CustomType
import customer.apollo.ProfileDataMarshaller
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

class ProfileOperations : Query<ProfileOperations.Data, ProfileOperations.Data, Operation.Variables> {
  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader.readObject<ProfileData>(Data.FIELDS[0]) { ProfileData(
        typename = it.readString(ProfileData.FIELDS[0])!!,
        profile = it.readString(ProfileData.FIELDS[1]),
        details = it.readString(ProfileData.FIELDS[2])) })
  }

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString =
      OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

  data class Data(
    val profile: ProfileData?
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(FIELDS[0], profile?.let { ProfileDataMarshaller(it) })
    }

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("profile", "profile", null, true, null))
    }
  }

  data class ProfileData(
    val typename: String,
    val profile: String?,
    val details: String?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("profile", "profile", null, true, null),
          ResponseField.forString("details", "details", null, true, null))
    }
  }

  data class Account(
    val typename: String,
    val accountId: String?,
    val accountName: String?,
    val status: String?,
    val type: String?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("accountId", "accountId", null, true, null),
          ResponseField.forString("accountName", "accountName", null, true, null),
          ResponseField.forString("status", "status", null, true, null),
          ResponseField.forString("type", "type", null, true, null))
    }
  }

  data class AddressData(
    val typename: String,
    val line1: String?,
    val city: String?,
    val postalCode: String?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("line1", "line1", null, true, null),
          ResponseField.forString("city", "city", null, true, null),
          ResponseField.forString("postalCode", "postalCode", null, true, null))
    }
  }

  data class Contact(
    val typename: String,
    val firstName: String?,
    val lastName: String?,
    val email: String?,
    val phone: String?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("firstName", "firstName", null, true, null),
          ResponseField.forString("lastName", "lastName", null, true, null),
          ResponseField.forString("email", "email", null, true, null),
          ResponseField.forString("phone", "phone", null, true, null))
    }
  }

  data class Phone(
    val typename: String,
    val number: String?,
    val countryCode: String?,
    val extension: String?
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forString("number", "number", null, true, null),
          ResponseField.forString("countryCode", "countryCode", null, true, null),
          ResponseField.forString("extension", "extension", null, true, null))
    }
  }

  data class CustomerProfile(
    val typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val customerProfile: CustomerProfileFragment
    )

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", null))
    }
  }

  data class ProfileRef(
    val typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val subCategory: SubCategoryFragment
    )

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", null))
    }
  }

  data class ProfileDetails(
    val typename: String,
    val id: String,
    val name: String?,
    val title: String?,
    val description: String?,
    val icon: String?,
    val active: Boolean?,
    val link: String?,
    val progressOverview: GetProfileSectionQuery.ProgressOverview
  ) {
    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forCustomType("id", "id", null, false, CustomType.ID, null),
          ResponseField.forString("name", "name", null, true, null),
          ResponseField.forString("title", "title", null, true, null),
          ResponseField.forString("description", "description", null, true, null),
          ResponseField.forString("icon", "icon", null, true, null),
          ResponseField.forBoolean("active", "active", null, true, null),
          ResponseField.forString("link", "link", null, true, null),
          ResponseField.forObject("progressOverview", "progressOverview", null, false, null))
    }
  }

  data class ServicesData(
    val typename: String,
    val fragments: Fragments
  ) {
    data class Fragments(
      val services: Services
    )

    companion object {
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forFragment("__typename", "__typename", null))
    }
  }

  companion object {
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        query ProfileOperations {
          profile {
            __typename
            profile
            details
          }
        }
        """.trimIndent()
    )

    val OPERATION_ID: String = QUERY_DOCUMENT.encodeUtf8().sha256().hex()

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "ProfileOperations"
    }
  }
}
