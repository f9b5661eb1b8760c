/*
 * Defines a GraphQL query that asks for bill-type data for one choice type and turns the response
 * into nested data classes. The query supplies its document, its name, its variables and a
 * serializer for the request body. The variables come from GetBillTypeVariables, which is built
 * once from this instance. DataFieldMapper reads the response in the order Data, AdapterDataset,
 * Choice, CommonChoice, using each class's FIELDS array by index, and Data's marshaller writes the
 * same shape back out. Each FIELDS order must match the indexes the mapper reads.
 */
package com.sc.feature_payments.apollo

import app.payments.writer.BillTypeQueryDataMarshaller
import app.payments.writer.GetBillTypeVariables
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.ChoiceType
import eqwhbtf.an_2
import java.io.IOException
import kotlin.jvm.Transient
import okio.ByteString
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

public class GetBillTypeQuery(
    public val params: Input<Any>,
    public val returnChoiceType: ChoiceType,
) : Query<GetBillTypeQuery.Data, GetBillTypeQuery.Data, Operation.Variables> {
  override fun parse(source: okio.BufferedSource, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetBillTypeQuery.Data> =
      com.apollographql.apollo.api.internal.SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)

  override fun parse(byteString: okio.ByteString, scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): com.apollographql.apollo.api.Response<GetBillTypeQuery.Data> =
      parse(okio.Buffer().write(byteString), scalarTypeAdapters)

  override fun parse(source: okio.BufferedSource): com.apollographql.apollo.api.Response<GetBillTypeQuery.Data> =
      parse(source, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun parse(byteString: okio.ByteString): com.apollographql.apollo.api.Response<GetBillTypeQuery.Data> =
      parse(byteString, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  override fun composeRequestBody(scalarTypeAdapters: com.apollographql.apollo.api.ScalarTypeAdapters): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

  override fun composeRequestBody(): okio.ByteString =
      com.apollographql.apollo.api.internal.OperationRequestBodyComposer.compose(this, false, true, com.apollographql.apollo.api.ScalarTypeAdapters.DEFAULT)

  // Query arguments that always carry the same value
  public val service: String = an_2.a(34183)

  /**
   * Like service, this is fixed for every instance, yet it still takes part in equals,
   * hashCode and toString.
   */
  public val type: String = an_2.a(34184)

  /**
   * Properties initialize in declaration order, so both preset arguments and the constructor
   * values are already set when this runs; Transient keeps it out of Java serialization.
   */
  @Transient
  private val operationVariables: Operation.Variables = GetBillTypeVariables(this)

  public override fun operationId(): String = an_2.a(34186)

  public override fun queryDocument(): String = OPERATION_DOCUMENT

  /**
   * Hands this operation and the adapters to q7.g_2.a to produce the request body; an IOException
   * from there passes straight through.
   */
  @Throws(IOException::class)
  public override fun composeRequestBody(
    withTypenames: Boolean,
    pretty: Boolean,
    adapters: ScalarTypeAdapters,
  ): ByteString = OperationRequestBodyComposer.compose(this, withTypenames, pretty, adapters)

  /**
   * Returns the one instance built at construction instead of rebuilding it on each call.
   */
  public override fun variables(): Operation.Variables = operationVariables

  public override fun wrapData(data: Data?): Data? = data

  /**
   * A new mapper is created on each call; it holds no fields, so sharing nothing between parses
   * costs little.
   */
  public override fun responseFieldMapper(): ResponseFieldMapper<Data> = DataFieldMapper()

  public override fun name(): OperationName = OPERATION_NAME

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetBillTypeQuery) return false
    if (service != other.service) return false
    if (type != other.type) return false
    if (params != other.params) return false
    return returnChoiceType == other.returnChoiceType
  }

  /**
   * Combines the same four fields that equals compares, using the multiplier 31, so equal queries
   * always hash alike.
   */
  public override fun hashCode(): Int {
    var result = service.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + params.hashCode()
    return 31 * result + returnChoiceType.hashCode()
  }

  public override fun toString(): String =
      an_2.a(34187) + service + an_2.a(34188) + type + an_2.a(34189) + params +
          an_2.a(34190) + returnChoiceType + an_2.a(34191)

  public data class AdapterDataset(
    public val id: String,
    public val label: String,
    public val choices: List<Choice>,
  ) {
    public companion object {
      /**
       * DataFieldMapper reads index 0 as id, 1 as label and 2 as the list of choices; the order
       * here must not change.
       */
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(an_2.a(30931), an_2.a(30931), null, false, null),
          ResponseField.forString(an_2.a(30932), an_2.a(30932), null, false, null),
          ResponseField.forList(an_2.a(30933), an_2.a(30933), null, false, null)
        )
    }
  }

  public data class Choice(
    public val choiceId: String,
    public val commonChoice: CommonChoice?,
  ) {
    public companion object {
      /**
       * Index 1 is read through an object reader that can give null, which is why commonChoice is
       * nullable.
       */
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(an_2.a(30995), an_2.a(30995), null, false, null),
          ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf(an_2.a(30996)))))
        )
    }
  }

  public data class CommonChoice(
    public val id: String,
    public val code: String,
    public val name: String,
    public val description: String?,
  ) {
    public companion object {
      /**
       * The mapper reads these as id, code, name and description; only description's entry passes
       * true, and only description is read without !!.
       */
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forString(an_2.a(30986), an_2.a(30986), null, false, null),
          ResponseField.forString(an_2.a(30987), an_2.a(30987), null, false, null),
          ResponseField.forString(an_2.a(30988), an_2.a(30988), null, false, null),
          ResponseField.forString(an_2.a(30989), an_2.a(30989), null, true, null)
        )
    }
  }

  /**
   * Represents  the parsed json following a network response
   */
  public data class Data(
    public val adapterDatasets: List<AdapterDataset>,
  ) : Operation.Data {
    public override fun marshaller(): ResponseFieldMarshaller = object : ResponseFieldMarshaller {
      public override fun marshal(writer: ResponseWriter) {
        // Writes adapterDatasets under FIELDS[0]; each dataset goes through its own marshaller, in
        // list order.
        writer.writeList(FIELDS[0], this@Data.adapterDatasets) { value, listItemWriter ->
          value?.forEach { value_ ->
              listItemWriter.writeObject(GetBillTypeDatasetMarshaller(value_))
            }
          }
      }
    }

    public companion object {
      /**
       * Holds a single list entry, the same one DataFieldMapper reads at index 0.
       */
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField.forList(an_2.a(27299), an_2.a(27300), mapOf(
            an_2.a(27295) to mapOf(an_2.a(27292) to an_2.a(27293), an_2.a(27294) to an_2.a(27295)),
            an_2.a(27296) to mapOf(an_2.a(27292) to an_2.a(27293), an_2.a(27294) to an_2.a(27296)),
            an_2.a(27297) to mapOf(an_2.a(27292) to an_2.a(27293), an_2.a(27294) to an_2.a(27297)),
            an_2.a(27298) to mapOf(an_2.a(27292) to an_2.a(27293), an_2.a(27294) to an_2.a(27298))
          ), false, listOf())
        )
    }
  }

  public companion object {
    /**
     * Computed once when the companion initializes and then returned unchanged by a().
     */
    public val OPERATION_DOCUMENT: String = QueryDocumentMinifier.minify(an_2.a(34181))

    public val OPERATION_NAME: OperationName = object : OperationName {
      public override fun name(): String = an_2.a(30962)
    }
  }

  // Writes every choice of a list through its own marshaller
  internal object ChoiceListWriter : (List<Choice>?, ResponseWriter.ListItemWriter) -> Unit {
    /**
     * A null list writes nothing; otherwise each choice goes through a ChoiceMarshaller of its
     * own.
     */
    public override fun invoke(list: List<Choice>?, listItemWriter: ResponseWriter.ListItemWriter) {
      list?.forEach { choice ->
        listItemWriter.writeObject(BillTypeQueryDataMarshaller(choice))
      }
    }
  }

  /**
   * Maps the graphQL response to the Data.
   */
  public class DataFieldMapper : ResponseFieldMapper<Data> {
    /**
     * Every list and list item is forced non-null with !!, so a null anywhere throws a
     * NullPointerException instead of giving partial data.
     */
    public override fun map(reader: ResponseReader): Data = Data(adapterDatasets = reader.readList(Data.FIELDS[0])
        { listItemReader ->
      listItemReader.readObject { adapterReader ->
          val id = adapterReader.readString(AdapterDataset.FIELDS[0])!!
          val label = adapterReader.readString(AdapterDataset.FIELDS[1])!!
          val choices = adapterReader.readList(AdapterDataset.FIELDS[2])
              { choiceListItemReader ->
              choiceListItemReader.readObject { choiceReader ->
                  val choiceId = choiceReader.readString(Choice.FIELDS[0])!!
                  // Stays null when the reader gives null, so a Choice can exist without its
                  // CommonChoice.
                  val commonChoice = choiceReader.readFragment(Choice.FIELDS[1]) { commonChoiceReader ->
                      val id = commonChoiceReader.readString(CommonChoice.FIELDS[0])!!

                      val code = commonChoiceReader.readString(CommonChoice.FIELDS[1])!!

                      val name = commonChoiceReader.readString(CommonChoice.FIELDS[2])!!

                      // Read without !!, so a missing description gives null instead of throwing.
                      val description = commonChoiceReader.readString(CommonChoice.FIELDS[3])

                      CommonChoice(id, code, name, description)
                    }

                  Choice(choiceId, commonChoice)
                }
            }!!
              .map { it!! }
          AdapterDataset(id, label, choices)
        }
    }!!.map { it!! })
  }
}
