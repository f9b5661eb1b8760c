/*
 * Defines a GraphQL query that takes no parameters and returns one list of payee records, plus the
 * value types that hold each payee and its branch details. Reading starts at DataMapper2. It reads
 * the list field named by Data.FIELDS[0] and passes each item to ListItemPayeeReader, which builds
 * a GetPayeeList through PayeeReader by indexing GetPayeeList.FIELDS by position. Writing goes the
 * other way: Data.marshaller writes the same field with PayeeListWriter. Every FIELDS array is
 * positional, so adding or reordering a property means changing the array and the matching reader
 * argument together.
 */
package com.sc.feature_payments.apollo

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.CardType
import com.sc.core_network.apollo.type.PayeeTag
import com.sc.core_network.apollo.type.ProxyType
import crypto.StringLookup
import okio.ByteString
import java.io.IOException
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseWriter

/**
 * Takes no constructor arguments and no variables, so every instance describes the same request;
 * the second type argument is left as Any?.
 */
class GetPayeesQuery() : Query<GetPayeesQuery.Data, GetPayeesQuery.Data, Operation.Variables> {
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetPayeesQuery.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetPayeesQuery.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetPayeesQuery.Data> =
      parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetPayeesQuery.Data> =
      parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  /**
   * Returns the text built once in the companion, so repeated reads only fetch a stored value.
   */
  override fun queryDocument(): String =
    OPERATION_DOCUMENT
  /**
   * Unlike document, this value is looked up again on every read rather than stored.
   */
  override fun operationId(): String =
    StringLookup.decode(3807)

  /**
   * Delegates entirely to ResponseSerializer, passing this query and the adapters ahead of the two
   * flags; the flags are forwarded unchanged and in the order received, and any IOException from
   * there reaches the caller.
   */
  @Throws(IOException::class)
  override fun composeRequestBody(
    firstFlag: Boolean,
    secondFlag: Boolean,
    scalarTypeAdapters: ScalarTypeAdapters
  ): ByteString = OperationRequestBodyComposer.compose(this, firstFlag, secondFlag, scalarTypeAdapters)
  /**
   * Unchecked cast: null returns null, while a non-null Operation2.Data that is not this Data
   * throws ClassCastException instead of being converted.
   */
  override fun wrapData(data: Data?): Data? = data
  override fun variables(): Operation.Variables = Operation.EMPTY_VARIABLES

  /**
   * Returns the one shared companion object, so all instances report the same name object.
   */
  override fun name(): OperationName = OPERATION_NAME

  /**
   * A new mapper is created on each call; DataMapper2 has no fields, so no state carries over
   * between reads.
   */
  override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataMapper2()

  /**
   * Root of the response: the list itself may be null and so may any element, so consumers must
   * handle both a missing list and missing entries.
   */
  data class Data(
    val getPayeeList: List<GetPayeeList?>?,
  ) : Operation.Data {
    // Joins looked-up text fragments around the list's own string form; a null list prints as
    // null.
    override fun toString(): String = StringLookup.decode(23791) + getPayeeList + StringLookup.decode(23792)

    // Returns true for the same reference and false for any other type. It then compares the
    // single list by element, so two responses with equal payees in the same order are equal.
    override fun equals(inst: Any?): Boolean {
      if (this === inst) {
        return true
      }
      if (inst !is Data) {
        return false
      }
      if (getPayeeList != inst.getPayeeList) {
        return false
      }
      return true
    }

    // Starts at 0 and folds each property in as r*31+hash. With a null list the result is 0*31+0 =
    // 0; with a list it is simply that list's hash code.
    override fun hashCode(): Int {
      var r: Int = 0
      r = r * 31 + (if (getPayeeList == null) 0 else getPayeeList.hashCode())
      return r
    }

    // Each call returns a new marshaller that holds this instance's list. It writes the list under
    // the same FIELDS[0] entry that DataMapper2 reads, so reading and writing stay keyed to one
    // field.
    override fun marshaller(): ResponseFieldMarshaller {
      return object : ResponseFieldMarshaller {
        override fun marshal(writer: ResponseWriter) {
          writer.writeList(
            FIELDS[0],
            getPayeeList,
            PayeeListWriter
        )
        }
      }
    }

    companion object {
      /**
       * Single LIST descriptor for the root field; both DataMapper2 and the marshaller index it as
       * [0], so it must stay first.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList(
              StringLookup.decode(23789),
              StringLookup.decode(23790),
              emptyMap(),
              true,
              emptyList()
          )
        )
    }
  }

  /**
   * One payee record. Only typename and id are non-null, and PayeeReader enforces that with !!, so
   * a response missing either throws NullPointerException while the object is built. branchInfo is
   * a nested object and tags is a list, and each has its own reader.
   */
  data class GetPayeeList(
    val __typename: String,
    val id: String,
    val name: String?,
    val email: String?,
    val phone: String?,
    val address: String?,
    val city: String?,
    val postcode: String?,
    val state: String?,
    val proxyType: ProxyType?,
    val proxyValue: String?,
    val country: String?,
    val isVerified: Boolean?,
    val note: String?,
    val tags: List<PayeeTag?>?,
    val cardType: CardType?,
    val cardNumber: String?,
    val cardHolder: String?,
    val expiry: String?,
    val isFavourite: Boolean?,
    val reference: String?,
    val description: String?,
    val branchInfo: BranchInfo?,
    val createdAt: String?,
    val updatedAt: String?,
    val status: String?,
    val bankCode: String?,
    val isDefault: Boolean?,
    val category: String?,
    val region: String?,
    val currency: String?,
    val accountType: String?,
    val provider: String?,
  ) {
    /**
     * Puts a looked-up text fragment before each property in declaration order and another after
     * the last; null properties print as null.
     */
    override fun toString(): String = StringLookup.decode(6618) + __typename + StringLookup.decode(6619) + id +
        StringLookup.decode(6620) + name + StringLookup.decode(6621) + email + StringLookup.decode(6622) + phone +
        StringLookup.decode(6623) + address + StringLookup.decode(6624) + city + StringLookup.decode(6625) + postcode +
        StringLookup.decode(6626) + state + StringLookup.decode(6627) + proxyType + StringLookup.decode(6628) +
        proxyValue + StringLookup.decode(6629) + country + StringLookup.decode(6630) + isVerified +
        StringLookup.decode(6631) + note + StringLookup.decode(6632) + tags + StringLookup.decode(6633) + cardType +
        StringLookup.decode(6634) + cardNumber + StringLookup.decode(6635) + cardHolder + StringLookup.decode(6636) +
        expiry + StringLookup.decode(6637) + isFavourite + StringLookup.decode(6638) + reference +
        StringLookup.decode(6639) + description + StringLookup.decode(6640) + branchInfo + StringLookup.decode(6641) +
        createdAt + StringLookup.decode(6642) + updatedAt + StringLookup.decode(6643) + status +
        StringLookup.decode(6644) + bankCode + StringLookup.decode(6645) + isDefault + StringLookup.decode(6646) +
        category + StringLookup.decode(6647) + region + StringLookup.decode(6648) + currency +
        StringLookup.decode(6649) + accountType + StringLookup.decode(6650) + provider + StringLookup.decode(6651)

    /**
     * Returns true at once for the same reference and false for any other type. It then compares
     * every property in declaration order and stops at the first difference; tags and branchInfo
     * compare structurally through their own equals.
     */
    override fun equals(inst: Any?): Boolean {
      if (this === inst) {
        return true
      }
      if (inst !is GetPayeeList) {
        return false
      }
      if (__typename != inst.__typename) {
        return false
      }
      if (id != inst.id) {
        return false
      }
      if (name != inst.name) {
        return false
      }
      if (email != inst.email) {
        return false
      }
      if (phone != inst.phone) {
        return false
      }
      if (address != inst.address) {
        return false
      }
      if (city != inst.city) {
        return false
      }
      if (postcode != inst.postcode) {
        return false
      }
      if (state != inst.state) {
        return false
      }
      if (proxyType != inst.proxyType) {
        return false
      }
      if (proxyValue != inst.proxyValue) {
        return false
      }
      if (country != inst.country) {
        return false
      }
      if (isVerified != inst.isVerified) {
        return false
      }
      if (note != inst.note) {
        return false
      }
      if (tags != inst.tags) {
        return false
      }
      if (cardType != inst.cardType) {
        return false
      }
      if (cardNumber != inst.cardNumber) {
        return false
      }
      if (cardHolder != inst.cardHolder) {
        return false
      }
      if (expiry != inst.expiry) {
        return false
      }
      if (isFavourite != inst.isFavourite) {
        return false
      }
      if (reference != inst.reference) {
        return false
      }
      if (description != inst.description) {
        return false
      }
      if (branchInfo != inst.branchInfo) {
        return false
      }
      if (createdAt != inst.createdAt) {
        return false
      }
      if (updatedAt != inst.updatedAt) {
        return false
      }
      if (status != inst.status) {
        return false
      }
      if (bankCode != inst.bankCode) {
        return false
      }
      if (isDefault != inst.isDefault) {
        return false
      }
      if (category != inst.category) {
        return false
      }
      if (region != inst.region) {
        return false
      }
      if (currency != inst.currency) {
        return false
      }
      if (accountType != inst.accountType) {
        return false
      }
      if (provider != inst.provider) {
        return false
      }
      return true
    }

    /**
     * Uses the same 31-multiplier fold as Data: each property, in declaration order, adds its
     * hash, or 0 when null, so payees that are equal under equals always hash the same. Int
     * overflow wraps silently, which only scrambles the value further.
     */
    override fun hashCode(): Int {
      var r: Int = 0
      r = r * 31 + (if (__typename == null) 0 else __typename.hashCode())
      r = r * 31 + (if (id == null) 0 else id.hashCode())
      r = r * 31 + (if (name == null) 0 else name.hashCode())
      r = r * 31 + (if (email == null) 0 else email.hashCode())
      r = r * 31 + (if (phone == null) 0 else phone.hashCode())
      r = r * 31 + (if (address == null) 0 else address.hashCode())
      r = r * 31 + (if (city == null) 0 else city.hashCode())
      r = r * 31 + (if (postcode == null) 0 else postcode.hashCode())
      r = r * 31 + (if (state == null) 0 else state.hashCode())
      r = r * 31 + (if (proxyType == null) 0 else proxyType.hashCode())
      r = r * 31 + (if (proxyValue == null) 0 else proxyValue.hashCode())
      r = r * 31 + (if (country == null) 0 else country.hashCode())
      r = r * 31 + (if (isVerified == null) 0 else isVerified.hashCode())
      r = r * 31 + (if (note == null) 0 else note.hashCode())
      r = r * 31 + (if (tags == null) 0 else tags.hashCode())
      r = r * 31 + (if (cardType == null) 0 else cardType.hashCode())
      r = r * 31 + (if (cardNumber == null) 0 else cardNumber.hashCode())
      r = r * 31 + (if (cardHolder == null) 0 else cardHolder.hashCode())
      r = r * 31 + (if (expiry == null) 0 else expiry.hashCode())
      r = r * 31 + (if (isFavourite == null) 0 else isFavourite.hashCode())
      r = r * 31 + (if (reference == null) 0 else reference.hashCode())
      r = r * 31 + (if (description == null) 0 else description.hashCode())
      r = r * 31 + (if (branchInfo == null) 0 else branchInfo.hashCode())
      r = r * 31 + (if (createdAt == null) 0 else createdAt.hashCode())
      r = r * 31 + (if (updatedAt == null) 0 else updatedAt.hashCode())
      r = r * 31 + (if (status == null) 0 else status.hashCode())
      r = r * 31 + (if (bankCode == null) 0 else bankCode.hashCode())
      r = r * 31 + (if (isDefault == null) 0 else isDefault.hashCode())
      r = r * 31 + (if (category == null) 0 else category.hashCode())
      r = r * 31 + (if (region == null) 0 else region.hashCode())
      r = r * 31 + (if (currency == null) 0 else currency.hashCode())
      r = r * 31 + (if (accountType == null) 0 else accountType.hashCode())
      r = r * 31 + (if (provider == null) 0 else provider.hashCode())
      return r
    }

    companion object {
      /**
       * Positional descriptors: PayeeReader reads entry n into constructor parameter n, so these
       * 33 entries must keep the exact order of the properties above. In the first 20 entries both
       * names come from the same lookup; from index 20 on they come from two different lookups.
       * Only entries 0 and 1 pass false as the last argument, and they line up with the two
       * non-null properties.
       */
      val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(StringLookup.decode(6572), StringLookup.decode(6572), null, false, null),
          ResponseField.forString(StringLookup.decode(6573), StringLookup.decode(6573), null, false, null),
          ResponseField.forString(StringLookup.decode(6574), StringLookup.decode(6574), null, true, null),
          ResponseField.forString(StringLookup.decode(6575), StringLookup.decode(6575), null, true, null),
          ResponseField.forString(StringLookup.decode(6576), StringLookup.decode(6576), null, true, null),
          ResponseField.forString(StringLookup.decode(6577), StringLookup.decode(6577), null, true, null),
          ResponseField.forString(StringLookup.decode(6578), StringLookup.decode(6578), null, true, null),
          ResponseField.forString(StringLookup.decode(6579), StringLookup.decode(6579), null, true, null),
          ResponseField.forString(StringLookup.decode(6580), StringLookup.decode(6580), null, true, null),
          ResponseField.forEnum(StringLookup.decode(6581), StringLookup.decode(6581), null, true, null),
          ResponseField.forString(StringLookup.decode(6582), StringLookup.decode(6582), null, true, null),
          ResponseField.forString(StringLookup.decode(6583), StringLookup.decode(6583), null, true, null),
          ResponseField.forBoolean(StringLookup.decode(6584), StringLookup.decode(6584), null, true, null),
          ResponseField.forString(StringLookup.decode(6585), StringLookup.decode(6585), null, true, null),
          ResponseField.forList(StringLookup.decode(6586), StringLookup.decode(6586), null, true, null),
          ResponseField.forEnum(StringLookup.decode(6587), StringLookup.decode(6587), null, true, null),
          ResponseField.forString(StringLookup.decode(6588), StringLookup.decode(6588), null, true, null),
          ResponseField.forString(StringLookup.decode(6589), StringLookup.decode(6589), null, true, null),
          ResponseField.forString(StringLookup.decode(6590), StringLookup.decode(6590), null, true, null),
          ResponseField.forBoolean(StringLookup.decode(6591), StringLookup.decode(6591), null, true, null),
          ResponseField.forString(StringLookup.decode(6592), StringLookup.decode(6593), null, true, null),
          ResponseField.forString(StringLookup.decode(6594), StringLookup.decode(6595), null, true, null),
          ResponseField.forObject(StringLookup.decode(6596), StringLookup.decode(6597), null, true, null),
          ResponseField.forString(StringLookup.decode(6598), StringLookup.decode(6599), null, true, null),
          ResponseField.forString(StringLookup.decode(6600), StringLookup.decode(6601), null, true, null),
          ResponseField.forString(StringLookup.decode(6602), StringLookup.decode(6603), null, true, null),
          ResponseField.forString(StringLookup.decode(6604), StringLookup.decode(6605), null, true, null),
          ResponseField.forBoolean(StringLookup.decode(6606), StringLookup.decode(6607), null, true, null),
          ResponseField.forString(StringLookup.decode(6608), StringLookup.decode(6609), null, true, null),
          ResponseField.forString(StringLookup.decode(6610), StringLookup.decode(6611), null, true, null),
          ResponseField.forString(StringLookup.decode(6612), StringLookup.decode(6613), null, true, null),
          ResponseField.forString(StringLookup.decode(6614), StringLookup.decode(6615), null, true, null),
          ResponseField.forString(StringLookup.decode(6616), StringLookup.decode(6617), null, true, null)
        )
    }
  }

  /**
   * Branch details nested inside a payee; only typename is required, and BranchInfoReader throws
   * NullPointerException if it is absent.
   */
  data class BranchInfo(
    val typename: String,
    val name: String?,
    val code: String?,
  ) {
    override fun toString(): String = StringLookup.decode(6518) + typename + StringLookup.decode(6519) +
        name + StringLookup.decode(6520) + code + StringLookup.decode(6521)

    override fun equals(inst: Any?): Boolean {
      if (this === inst) {
        return true
      }
      if (inst !is BranchInfo) {
        return false
      }
      if (typename != inst.typename) {
        return false
      }
      if (name != inst.name) {
        return false
      }
      if (code != inst.code) {
        return false
      }
      return true
    }

    /**
     * Example: with name and code both null the fold gives ((h*31)+0)*31+0 = h*961, where h is the
     * hash of typename.
     */
    override fun hashCode(): Int {
      var r: Int = 0
      r = r * 31 + (if (typename == null) 0 else typename.hashCode())
      r = r * 31 + (if (name == null) 0 else name.hashCode())
      r = r * 31 + (if (code == null) 0 else code.hashCode())
      return r
    }

    companion object {
      /**
       * BranchInfoReader reads these by index 0, 1 and 2 into typename, name and code, so the
       * order must match the constructor.
       */
      val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(StringLookup.decode(6515), StringLookup.decode(6515), null, false, null),
          ResponseField.forString(StringLookup.decode(6516), StringLookup.decode(6516), null, true, null),
          ResponseField.forString(StringLookup.decode(6517), StringLookup.decode(6517), null, true, null)
        )
    }
  }

  companion object {
    /**
     * A single anonymous object whose name() looks up its text again on every call.
     */
    val OPERATION_NAME: OperationName = object : OperationName {
      override fun name(): String = StringLookup.decode(6543)
    }

    /**
     * Built once, when the companion is first initialized, and shared by every query instance
     * through document.
     */
    val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(StringLookup.decode(3805))
  }

  /**
   * Entry point for reading a response. It reads the root list through Data.FIELDS[0], passes each
   * element to ListItemPayeeReader and wraps the result in Data.
   */
  class DataMapper2() : ResponseFieldMapper<Data> {
    override fun map(reader: ResponseReader): Data {
        return Data(reader.readList<GetPayeeList>(Data.FIELDS[0], ListItemPayeeReader)
      )
    }
  }
}
