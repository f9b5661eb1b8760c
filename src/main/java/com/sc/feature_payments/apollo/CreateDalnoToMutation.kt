/*
 * Defines a GraphQL mutation that sends one payee id variable and reads back a single
 * created-payee object. The Variables object supplies that id both to the request writer and as a
 * map. composeRequestBody packages the operation for sending. responseFieldMapper returns
 * Data.Mapper, which turns the reply into Data holding a CreatePayee. Every field name, key and
 * query text comes from StringLookup by index, so each FIELDS array, the matching constructor and
 * the Mapper's read order must stay aligned position by position.
 */
package com.sc.feature_payments.apollo

import app.payments.writer.PaymentDetailsDataMarshaller
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import crypto.StringLookup
import okio.ByteString
import java.io.IOException

/**
 * Being a data class, equals, hashCode and copy use only payeeId. The variables property sits
 * outside the constructor and is ignored by them.
 */
data class CreateDalnoToMutation(val payeeId: String) : Mutation<CreateDalnoToMutation.Data, CreateDalnoToMutation.Data,
        Operation.Variables> {

  @Transient
  private val variables: Operation.Variables = object : Operation.Variables() {
    // Writes payeeId as a string under a looked-up key while the request body is being built.
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer ->
      writer.writeString(StringLookup.get(10799), this@CreateDalnoToMutation.payeeId)
    }

    // A new map is built on every call.
    override fun valueMap(): Map<String, Any?> = LinkedHashMap<String, Any?>().also { result ->
      result[StringLookup.get(8768)] = this@CreateDalnoToMutation.payeeId
    }
  }

  override fun operationId(): String = StringLookup.get(39189)

  /**
   * Returns the companion's document, which was minified once at companion initialisation rather
   * than on each call.
   */
  override fun queryDocument(): String = QUERY_DOCUMENT

  override fun variables(): Operation.Variables = variables

  /**
   * Returns the parsed data unchanged, which is why the first two type arguments of the mutation
   * are both Data.
   */
  override fun wrapData(data: Data?): Data? = data

  @Throws(IOException::class)
  override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
    // Passes this operation, both flags and the adapters on to OperationRequestBodyComposer and returns its bytes. Any
    // IOException raised there propagates to the caller.
    return OperationRequestBodyComposer.compose(
        this, // operation
        autoPersistQueries, // autoPersistQueries
        withQueryDocument, // withQueryDocument
        scalarTypeAdapters // scalarTypeAdapters
    )
  }

  override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters): ByteString =
      composeRequestBody(false, true, scalarTypeAdapters)

  override fun composeRequestBody(): ByteString = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

  override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters): Response<Data> =
      parse(Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: BufferedSource): Response<Data> = parse(source, ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: ByteString): Response<Data> = parse(byteString, ScalarTypeAdapters.DEFAULT)

  override fun responseFieldMapper(): ResponseFieldMapper<Data> {
    // A new Mapper is returned on each call; it keeps no state between calls.
    return Data.Mapper()
  }

  override fun name(): OperationName = OPERATION_NAME

  /**
   * Places payeeId between two looked-up strings.
   */
  override fun toString(): String = StringLookup.get(39190) + payeeId + StringLookup.get(39191)

  /**
   * Holds the created payee as read from the response. __typename and status are non-null; the
   * other eight fields may be null. Because this is a plain class, equals, hashCode and toString
   * are written out below.
   */
  class CreatePayee(
      val __typename: String,
      val payeeName: String?,
      val bsb: String?,
      val accountNumber: String?,
      val bankName: String?,
      val accountName: String?,
      val status: String,
      val email: String?,
      val phone: String?,
      val reference: String?
  ) {
    override fun toString(): String {
      return StringLookup.get(8718) + __typename +
          StringLookup.get(8719) + payeeName +
          StringLookup.get(8720) + bsb +
          StringLookup.get(8721) + accountNumber +
          StringLookup.get(8722) + bankName +
          StringLookup.get(8723) + accountName +
          StringLookup.get(8724) + status +
          StringLookup.get(8725) + email +
          StringLookup.get(8726) + phone +
          StringLookup.get(8727) + reference +
          StringLookup.get(8728)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other is CreatePayee) {
        return __typename == other.__typename
            && payeeName == other.payeeName
            && bsb == other.bsb
            && accountNumber == other.accountNumber
            && bankName == other.bankName
            && accountName == other.accountName
            && status == other.status
            && email == other.email
            && phone == other.phone
            && reference == other.reference
      }
      return false
    }

    // Folds the ten fields in constructor order as result = result * 31 + hash, with null counting
    // as 0, and Int overflow wraps. For example, if every field but __typename hashed to 0, the
    // result would be that hash times 31^9. Objects that are equal by equals therefore always get
    // equal hashes.
    override fun hashCode(): Int {
      var result: Int = __typename.hashCode()
      result *= 31
      result += payeeName?.hashCode() ?: 0
      result *= 31
      result += bsb?.hashCode() ?: 0
      result *= 31
      result += accountNumber?.hashCode() ?: 0
      result *= 31
      result += bankName?.hashCode() ?: 0
      result *= 31
      result += accountName?.hashCode() ?: 0
      result *= 31
      result += status.hashCode()
      result *= 31
      result += email?.hashCode() ?: 0
      result *= 31
      result += phone?.hashCode() ?: 0
      result *= 31
      result += reference?.hashCode() ?: 0
      return result
    }

    companion object {
      /**
       * Index order must match the CreatePayee constructor and the Mapper's reads. The boolean
       * passed is false only at indexes 0 and 6, the same two positions the Mapper reads with !!.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
          StringLookup.get(8708).let { name -> ResponseField.forString(name, name, null, false, null) },
          StringLookup.get(8709).let { name -> ResponseField.forString(name, name, null, true, null) },
          StringLookup.get(8710).let { name -> ResponseField.forString(name, name, null, true, null) },
          StringLookup.get(8711).let { name -> ResponseField.forString(name, name, null, true, null) },
          StringLookup.get(8712).let { name -> ResponseField.forString(name, name, null, true, null) },
          StringLookup.get(8713).let { name -> ResponseField.forString(name, name, null, true, null) },
          StringLookup.get(8714).let { name -> ResponseField.forString(name, name, null, false, null) },
          StringLookup.get(8715).let { name -> ResponseField.forString(name, name, null, true, null) },
          StringLookup.get(8716).let { name -> ResponseField.forString(name, name, null, true, null) },
          StringLookup.get(8717).let { name -> ResponseField.forString(name, name, null, true, null) }
      )
    }
  }

  /**
   * Top-level result of the mutation: one non-null createPayee object.
   */
  class Data(val createPayee: CreatePayee) : Operation.Data {
    override fun marshaller(): ResponseFieldMarshaller {
      // Writes createPayee under Data.FIELDS[0] and hands its inner fields to
      // PaymentDetailsDataMarshaller.
      return ResponseFieldMarshaller.invoke { writer ->
        writer.writeObject(FIELDS[0], PaymentDetailsDataMarshaller(createPayee))
      }
    }

    override fun toString(): String {
      return StringLookup.get(8754) + createPayee + StringLookup.get(8755)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other is Data) {
        return createPayee == other.createPayee
      }
      return false
    }

    override fun hashCode(): Int {
      return createPayee.hashCode()
    }

    class Mapper : ResponseFieldMapper<Data> {
      /**
       * Reads Data.FIELDS[0] as a nested object. Inside the lambda, the shadowing reader is the
       * nested one, and CreatePayee.FIELDS supplies the keys. The !! at indexes 0 and 6, and on
       * the whole object, throws NullPointerException when the response lacks them. A reply
       * without the payee therefore fails here instead of yielding partial data.
       */
      override fun map(reader: ResponseReader): Data {
        return Data(
            reader.readObject(FIELDS[0]) { reader ->
              CreatePayee.FIELDS.let { fields ->
                CreatePayee(
                    reader.readString(fields[0])!!,
                    reader.readString(fields[1]),
                    reader.readString(fields[2]),
                    reader.readString(fields[3]),
                    reader.readString(fields[4]),
                    reader.readString(fields[5]),
                    reader.readString(fields[6])!!,
                    reader.readString(fields[7]),
                    reader.readString(fields[8]),
                    reader.readString(fields[9])
                )
              }
            }!!
        )
      }
    }

    companion object {
      /**
       * The single entry is built with forObject from a response name, a field name, an arguments
       * map, false for optional, and an empty condition list. The arguments map keys one looked-up
       * name to an inner two-entry map, whose second value is that same name.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forObject(StringLookup.get(8752), StringLookup.get(8753),
              StringLookup.get(8751).let { variableName ->
                mapOf<String, Any>(
                    variableName to mapOf<String, Any>(
                        StringLookup.get(8748) to StringLookup.get(8749),
                        StringLookup.get(8750) to variableName
                    )
                )
              }, false, emptyList())
      )
    }
  }

  companion object {
    /**
     * Computed once when the companion initialises; queryDocument returns this same string every
     * time.
     */
    val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(StringLookup.get(39187))

    /**
     * One shared OperationName whose name() looks up its string on each call.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = StringLookup.get(8673)
    }
  }
}
