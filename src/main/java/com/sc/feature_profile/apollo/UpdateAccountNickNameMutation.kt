/*
 * The account-nickname mutation, in the shape of UpdateSubscriptionPreferencesMutation beside it
 * (Apollo 2.5.14). No file of the tree declares it. Two callers read two shapes of its answer:
 * ProfileApi (the data source behind AccountNicknameRepository) reads
 * personalizeAccountNickName.account.nickNameFields.accountNumber/name, while
 * PersonalizeAccountNickNameDataReader reads a PersonalizationResponse fragment straight under
 * personalizeAccountNickName with fields PersonalizationResponse lacks. This is ProfileApi's shape;
 * nickNameFields is app.graphql.writers.PersonalizationResponse (__typename, accountNumber, name),
 * read at the account's level as a fragment's fields are. The document is built from these fields.
 */
package com.sc.feature_profile.apollo

import app.graphql.writers.PersonalizationResponse
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.sc.core_network.apollo.type.UpdateNickNameInput
import okio.Buffer
import okio.BufferedSource
import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

data class UpdateAccountNickNameMutation(
  val input: UpdateNickNameInput
) : Mutation<UpdateAccountNickNameMutation.Data, UpdateAccountNickNameMutation.Data, Operation.Variables> {
  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> = mapOf("input" to input)

    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeObject("input", input.marshaller())
    }
  }

  override fun operationId(): String = OPERATION_ID

  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun wrapData(data: Data?): Data? = data

  override fun variables(): Operation.Variables = variables

  override fun name(): OperationName = OPERATION_NAME

  override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader ->
    Data(reader.readObject(Data.RESPONSE_FIELDS[0]) { nickName ->
      PersonalizeAccountNickName(
        nickName.readString(PersonalizeAccountNickName.RESPONSE_FIELDS[0])!!,
        nickName.readObject(PersonalizeAccountNickName.RESPONSE_FIELDS[1]) { account ->
          Account(PersonalizationResponse(
            account.readString(PersonalizationResponse.FIELDS[0])!!,
            account.readString(PersonalizationResponse.FIELDS[1])!!,
            account.readString(PersonalizationResponse.FIELDS[2])!!
          ))
        }!!
      )
    }!!)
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
    val personalizeAccountNickName: PersonalizeAccountNickName
  ) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeObject(RESPONSE_FIELDS[0], personalizeAccountNickName.marshaller())
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject("personalizeAccountNickName", "personalizeAccountNickName",
              mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")), false, null))
    }
  }

  data class PersonalizeAccountNickName(
    val _typename: String,
    val account: Account
  ) {
    fun marshaller(): ResponseFieldMarshaller = ResponseFieldMarshaller { writer ->
      writer.writeString(RESPONSE_FIELDS[0], _typename)
      writer.writeObject(RESPONSE_FIELDS[1], ResponseFieldMarshaller { accountWriter ->
        accountWriter.writeString(PersonalizationResponse.FIELDS[0], account.nickNameFields.__typename)
        accountWriter.writeString(PersonalizationResponse.FIELDS[1], account.nickNameFields.accountNumber)
        accountWriter.writeString(PersonalizationResponse.FIELDS[2], account.nickNameFields.name)
      })
    }

    companion object {
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString("__typename", "__typename", null, false, null),
          ResponseField.forObject("account", "account", null, false, null))
    }
  }

  data class Account(
    val nickNameFields: PersonalizationResponse
  )

  companion object {
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
        """
        mutation UpdateAccountNickName(${'$'}input: UpdateNickNameInput!) {
          personalizeAccountNickName(input: ${'$'}input) {
            __typename account { __typename accountNumber name }
          }
        }
        """.trimIndent()
    )

    val OPERATION_ID: String = QUERY_DOCUMENT.encodeUtf8().sha256().hex()

    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = "UpdateAccountNickName"
    }
  }
}
