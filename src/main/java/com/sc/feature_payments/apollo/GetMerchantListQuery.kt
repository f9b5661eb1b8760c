/*
 * Describes one GraphQL query for a merchant list and the typed model of its answer, using
 * Apollo's ResponseField descriptors. The query object holds the variables and country code and
 * hands out a shared query document and operation name. It builds its request bytes through
 * q7.g_2.a. Responses go through Factory into Data, which reads one list of AdapterDataset items,
 * each holding Choice items that may carry an AsCommonChoice fragment. The separate reader objects
 * do the per-item work, and Data's marshaller goes the other way through AdapterDatasetsWriter,
 * using the same descriptors.
 */
package com.sc.feature_payments.apollo

import app.payments.writer.GetMerchantListVariables
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.ChoiceType
import eqwhbtf.an_2
import okio.ByteString
import java.io.IOException
import com.apollographql.apollo.api.Input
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
 * Equality, hashing and printing all cover the two preset arguments plus both constructor values,
 * so queries are compared by value rather than identity.
 */
class GetMerchantListQuery(
    public val params: Input<Any>,
    public val returnChoiceType: ChoiceType,) : Query<GetMerchantListQuery.Data, GetMerchantListQuery.Data, Operation.Variables> {
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetMerchantListQuery.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetMerchantListQuery.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetMerchantListQuery.Data> =
      parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetMerchantListQuery.Data> =
      parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  // Fixed arguments that take part in equality like the constructor values
  public val service: String = an_2.a(38967)
  public val type: String = an_2.a(38968)

  @Transient
  public val responseFieldMapper: GetMerchantListVariables = GetMerchantListVariables(this)

  public override fun queryDocument(): String = QUERY_DOCUMENT

  /**
   * The delegate takes the adapters before the two flags, unlike this method's own parameter
   * order, so keep that mapping intact when editing either side.
   */
  @Throws(IOException::class)
  public override fun composeRequestBody(
      autoPersistQueries: Boolean,
      withQueryDocument: Boolean,
      scalarTypeAdapters: ScalarTypeAdapters,
  ) : ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

  public override fun operationId(): String = an_2.a(38970)

  /**
   * Returns the one mapper created at construction rather than a new instance per call.
   */
  public override fun variables(): Operation.Variables = responseFieldMapper

  /**
   * Passes data through unchanged, so the wrapped type and the result type are the same Data.
   */
  public override fun wrapData(`data`: Data?): Data? = data

  /**
   * A new Factory per call; Factory keeps no state between reads.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = Factory()

  public override fun name(): OperationName = OPERATION_NAME

  /**
   * Folds the four hashes with multiplier 31: hashes 1, 2, 3 and 4 give 1·31=31, then
   * (2+31)·31=1023, then (3+1023)·31=31806, then 4+31806=31810.
   */
  public override fun hashCode(): Int {
    var result = service.hashCode() * 31
    result = (type.hashCode() + result) * 31
    result = (params.hashCode() + result) * 31
    return returnChoiceType.hashCode() + result
  }

  public override fun toString(): String =
      an_2.a(38971) + service + an_2.a(38972) + type + an_2.a(38973) +
          params + an_2.a(38974) + returnChoiceType + an_2.a(38975)

  /**
   * Compares the same four values the hash combines, in the same order, so equal queries hash
   * alike.
   */
  public override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is GetMerchantListQuery) {
      return false
    }
    if (service != other.service) {
      return false
    }
    if (type != other.type) {
      return false
    }
    if (params != other.params) {
      return false
    }
    return returnChoiceType == other.returnChoiceType
  }

  /**
   * One merchant entry of the response; its constructor order matches its FIELDS and
   * AdapterDatasetReader.
   */
  public class AdapterDataset(
    public val merchantCode: String,
    public val merchantName: String,
    public val choices: List<Choice>,) {
    public override fun hashCode(): Int {
      var result = merchantCode.hashCode() * 31
      result = (merchantName.hashCode() + result) * 31
      return choices.hashCode() + result
    }

    public override fun toString(): String =
        an_2.a(278) + merchantCode + an_2.a(279) + merchantName + an_2.a(280) + choices + an_2.a(281)

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is AdapterDataset) {
        return false
      }
      if (merchantCode != other.merchantCode) {
        return false
      }
      if (merchantName != other.merchantName) {
        return false
      }
      if (choices != other.choices) {
        return false
      }
      return true
    }

    public companion object {
      @JvmField
      public val FIELDS: Array<ResponseField> = arrayOf(
          an_2.a(275).let { ResponseField.forString(it, it, null, false, null) },
          an_2.a(276).let { ResponseField.forString(it, it, null, false, null) },
          an_2.a(277).let { ResponseField.forList(it, it, null, false, null) }
      )
    }
  }

  public class AsCommonChoice(
    public val choiceId: String,
    public val choiceName: String,
    public val choiceDescription: String,
    public val iconUrl: String?,) {
    /**
     * iconUrl is the only nullable part and adds 0 when missing, so a choice without an icon
     * hashes as ((id·31+name)·31+description)·31.
     */
    public override fun hashCode(): Int {
      var result = choiceId.hashCode() * 31
      result = (choiceName.hashCode() + result) * 31
      result = (choiceDescription.hashCode() + result) * 31
      return result + (iconUrl?.hashCode() ?: 0)
    }

    public override fun toString(): String =
        an_2.a(257) + choiceId + an_2.a(258) + choiceName + an_2.a(259) + choiceDescription +
            an_2.a(260) + iconUrl + an_2.a(261)

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is AsCommonChoice) {
        return false
      }
      if (choiceId != other.choiceId) {
        return false
      }
      if (choiceName != other.choiceName) {
        return false
      }
      if (choiceDescription != other.choiceDescription) {
        return false
      }
      if (iconUrl != other.iconUrl) {
        return false
      }
      return true
    }

    public companion object {
      @JvmField
      public val FIELDS: Array<ResponseField> = arrayOf(
          an_2.a(253).let { ResponseField.forString(it, it, null, false, null) },
          an_2.a(254).let { ResponseField.forString(it, it, null, false, null) },
          an_2.a(255).let { ResponseField.forString(it, it, null, false, null) },
          an_2.a(256).let { ResponseField.forString(it, it, null, true, null) }
      )
    }
  }

  public class Choice(
    public val typeName: String,
    public val asCommonChoice: AsCommonChoice?,) {
    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Choice) {
        return false
      }
      if (typeName != other.typeName) {
        return false
      }
      if (asCommonChoice != other.asCommonChoice) {
        return false
      }
      return true
    }

    /**
     * Example: a typeName hash of 2 with no AsCommonChoice gives 2·31+0 = 62.
     */
    public override fun hashCode(): Int =
        typeName.hashCode() * 31 + (asCommonChoice?.hashCode() ?: 0)

    public override fun toString(): String =
        an_2.a(307) + typeName + an_2.a(308) + asCommonChoice + an_2.a(309)

    public companion object {
      @JvmField
      public val FIELDS: Array<ResponseField> = arrayOf(
          an_2.a(305).let { ResponseField.forString(it, it, null, false, null) },
          // Fragment field that only applies under a type condition
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(306)))))
      )
    }
  }

  public class Data(
    public val adapterDatasets: List<AdapterDataset>,) : Operation.Data {
    /**
     * Writes the list under FIELDS[0], the same descriptor Factory reads, so reading and writing
     * stay in step; AdapterDatasetsWriter handles each item.
     */
    public override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        writer.writeList(FIELDS[0], this@Data.adapterDatasets, AdapterDatasetsWriter)
      }
    }

    public override fun toString(): String = an_2.a(11484) + adapterDatasets + an_2.a(11485)

    public override fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      }
      if (other !is Data) {
        return false
      }
      if (adapterDatasets != other.adapterDatasets) {
        return false
      }
      return true
    }

    public override fun hashCode(): Int = adapterDatasets.hashCode()

    public companion object {
      @JvmField
      public val FIELDS: Array<ResponseField> = run {
        val fixedKey = an_2.a(11475)
        val fixedValue = an_2.a(11476)
        val argumentKey = an_2.a(11477)
        val firstArgument = an_2.a(11478)
        val secondArgument = an_2.a(11479)
        val thirdArgument = an_2.a(11480)
        val fourthArgument = an_2.a(11481)
        // Each argument maps to an entry that carries its own name
        val arguments = mapOf(
            firstArgument to mapOf(fixedKey to fixedValue, argumentKey to firstArgument),
            secondArgument to mapOf(fixedKey to fixedValue, argumentKey to secondArgument),
            thirdArgument to mapOf(fixedKey to fixedValue, argumentKey to thirdArgument),
            fourthArgument to mapOf(fixedKey to fixedValue, argumentKey to fourthArgument)
        )
        // A single LIST field that is not optional and has no conditions, carrying the four-entry
        // argument map.
        arrayOf(
            ResponseField.forList(an_2.a(11482), an_2.a(11483), arguments, false, emptyList())
        )
      }
    }
  }

  public companion object {
    @JvmField
    public val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(an_2.a(38965))

    @JvmField
    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = an_2.a(294)
    }
  }

  // Reads the response into Data
  public class Factory : ResponseFieldMapper<Data> {
    /**
     * Both the list and each of its items are asserted non-null, so a missing list or a null entry
     * throws NullPointerException instead of producing Data.
     */
    public override fun map(reader: ResponseReader): Data {
      val adapterDatasets = reader.readList(Data.FIELDS[0], AdapterDatasetsReader)!!
      return Data(adapterDatasets.map { it!! })
    }
  }
}
