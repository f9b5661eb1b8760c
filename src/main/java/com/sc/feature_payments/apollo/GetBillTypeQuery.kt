/*
 * Defines a GraphQL query that asks for bill-type data for one choice type and turns the response
 * into nested data classes. The query supplies its document, its name, its variables and a
 * serializer for the request body. The variables come from GetBillTypeVariables, which is built
 * once from this instance. DataFieldMapper reads the response in the order Data, AdapterDataset,
 * Choice, CommonChoice, using each class's FIELDS array by index, and Data's marshaller writes the
 * same shape back out. Each FIELDS order must match the indexes the mapper reads.
 */
package com.sc.feature_payments.apollo

import app.payments.writer.ChoiceMarshaller
import app.payments.writer.GetBillTypeVariables
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.sc.core_network.apollo.type.ChoiceType
import eqwhbtf.an_2
import java.io.IOException
import kotlin.jvm.Transient
import o7.k_2
import o7.l_2
import o7.m_2
import okio.ByteString
import apollo.reader.h_2
import apollo.reader.j_2
import apollo.reader.p_2

public class GetBillTypeQuery(
    public val variables: o7.h_2<Any>,
    public val choiceType: ChoiceType,
) : m_2<GetBillTypeQuery.Data, GetBillTypeQuery.Data, k_2.b_2> {
  // Query arguments that always carry the same value
  public val presetArgument: String = an_2.a(34183)

  /**
   * Like presetArgument, this is fixed for every instance, yet it still takes part in equals,
   * hashCode and toString.
   */
  public val secondPresetArgument: String = an_2.a(34184)

  /**
   * Properties initialize in declaration order, so both preset arguments and the constructor
   * values are already set when this runs; Transient keeps it out of Java serialization.
   */
  @Transient
  private val operationVariables: k_2.b_2 = GetBillTypeVariables(this)

  public override fun c(): String = an_2.a(34186)

  public override fun a(): String = OPERATION_DOCUMENT

  /**
   * Hands this operation and the adapters to q7.g_2.a to produce the request body; an IOException
   * from there passes straight through.
   */
  @Throws(IOException::class)
  public override fun b(
    withTypenames: Boolean,
    pretty: Boolean,
    adapters: ScalarTypeAdapters,
  ): ByteString = q7.g_2.a(this, adapters, withTypenames, pretty)

  /**
   * Returns the one instance built at construction instead of rebuilding it on each call.
   */
  public override fun d(): k_2.b_2 = operationVariables

  public override fun e(data: Data?): Data? = data

  /**
   * A new mapper is created on each call; it holds no fields, so sharing nothing between parses
   * costs little.
   */
  public override fun f(): j_2<Data> = DataFieldMapper()

  public override fun name(): l_2 = OPERATION_NAME

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetBillTypeQuery) return false
    if (presetArgument != other.presetArgument) return false
    if (secondPresetArgument != other.secondPresetArgument) return false
    if (variables != other.variables) return false
    return choiceType == other.choiceType
  }

  /**
   * Combines the same four fields that equals compares, using the multiplier 31, so equal queries
   * always hash alike.
   */
  public override fun hashCode(): Int {
    var result = presetArgument.hashCode()
    result = 31 * result + secondPresetArgument.hashCode()
    result = 31 * result + variables.hashCode()
    return 31 * result + choiceType.hashCode()
  }

  public override fun toString(): String =
      an_2.a(34187) + presetArgument + an_2.a(34188) + secondPresetArgument + an_2.a(34189) + variables +
          an_2.a(34190) + choiceType + an_2.a(34191)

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
          ResponseField.b_2.i(an_2.a(30931), an_2.a(30931), false),
          ResponseField.b_2.i(an_2.a(30932), an_2.a(30932), false),
          ResponseField.b_2.g(an_2.a(30933), an_2.a(30933), null, false)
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
          ResponseField.b_2.i(an_2.a(30995), an_2.a(30995), false),
          ResponseField.b_2.e(listOf(ResponseField.e_2(listOf(*arrayOf(an_2.a(30996))))))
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
          ResponseField.b_2.i(an_2.a(30986), an_2.a(30986), false),
          ResponseField.b_2.i(an_2.a(30987), an_2.a(30987), false),
          ResponseField.b_2.i(an_2.a(30988), an_2.a(30988), false),
          ResponseField.b_2.i(an_2.a(30989), an_2.a(30989), true)
        )
    }
  }

  /**
   * Represents  the parsed json following a network response
   */
  public data class Data(
    public val adapterDatasets: List<AdapterDataset>,
  ) : k_2.a_2 {
    public override fun marshaller(): q7.k_2 = object : q7.k_2 {
      public override fun a(writer: p_2) {
        // Writes adapterDatasets under FIELDS[0]; each dataset goes through its own marshaller, in
        // list order.
        writer.g(FIELDS[0], this@Data.adapterDatasets) { value, listItemWriter ->
          value?.forEach { value_ ->
              listItemWriter.b(AdapterDatasetMarshaller(value_))
            }
          }
      }
    }

    public companion object {
      /**
       * Holds a single list entry, the same one DataFieldMapper reads at index 0.
       */
      public val FIELDS: Array<ResponseField> = arrayOf(
          ResponseField(ResponseField.Type.LIST, an_2.a(27299), an_2.a(27300), mapOf(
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
    public val OPERATION_DOCUMENT: String = h_2.a(an_2.a(34181))

    public val OPERATION_NAME: l_2 = object : l_2 {
      public override fun name(): String = an_2.a(30962)
    }
  }

  // Writes every choice of a list through its own marshaller
  internal object ChoiceListWriter : (List<Choice>?, p_2.a_2) -> Unit {
    /**
     * A null list writes nothing; otherwise each choice goes through a ChoiceMarshaller of its
     * own.
     */
    public override fun invoke(list: List<Choice>?, listItemWriter: p_2.a_2) {
      list?.forEach { choice ->
        listItemWriter.b(ChoiceMarshaller(choice))
      }
    }
  }

  /**
   * Maps the graphQL response to the Data.
   */
  public class DataFieldMapper : j_2<Data> {
    /**
     * Every list and list item is forced non-null with !!, so a null anywhere throws a
     * NullPointerException instead of giving partial data.
     */
    public override fun a(reader: q7.l_2): Data = Data(adapterDatasets = reader.g(Data.FIELDS[0])
        { listItemReader ->
      listItemReader.a { adapterReader ->
          val id = adapterReader.f(AdapterDataset.FIELDS[0])!!
          val label = adapterReader.f(AdapterDataset.FIELDS[1])!!
          val choices = adapterReader.g(AdapterDataset.FIELDS[2])
              { choiceListItemReader ->
              choiceListItemReader.a { choiceReader ->
                  val choiceId = choiceReader.f(Choice.FIELDS[0])!!
                  // Stays null when the reader gives null, so a Choice can exist without its
                  // CommonChoice.
                  val commonChoice = choiceReader.a(Choice.FIELDS[1]) { commonChoiceReader ->
                      val id = commonChoiceReader.f(CommonChoice.FIELDS[0])!!

                      val code = commonChoiceReader.f(CommonChoice.FIELDS[1])!!

                      val name = commonChoiceReader.f(CommonChoice.FIELDS[2])!!

                      // Read without !!, so a missing description gives null instead of throwing.
                      val description = commonChoiceReader.f(CommonChoice.FIELDS[3])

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
