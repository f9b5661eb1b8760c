/*
 * Exposes the inputs of a GetMerchantCategoryQuery in two forms. marshaller writes them to an
 * InputWriter, and variables returns them as a map. Both use the keys service, type, params and
 * returnChoiceType.
 */
package app.payments.writer

import apollo.reader.InputMarshaller
import apollo.reader.InputWriter
import com.sc.core_network.apollo.Operation2
import com.sc.core_network.apollo.type.CustomType
import com.sc.feature_payments.apollo.GetMerchantCategoryQuery

public class GetMerchantCategoryVariables(private val query: GetMerchantCategoryQuery) :
    Operation2.Variables() {
  public override fun marshaller(): InputMarshaller = object : InputMarshaller {
    public override fun marshal(writer: InputWriter) {
      writer.writeString("service", query.service)
      writer.writeString("type", query.type)
      // params is written only when defined, so an undefined value is left out instead of being
      // sent as null.
      if(query.params.defined) {
        writer.writeCustom("params", CustomType.FORMQUERYPARAM, query.params.value)
      }
      writer.writeString("returnChoiceType", query.returnChoiceType.rawValue)
    }
  }

  public override fun variables(): Map<String, Any?> {
    val result = mutableMapOf<String, Any?>()
    result["service"] = query.service
    result["type"] = query.type
    if(query.params.defined) {
      result["params"] = query.params.value
    }
    // The map keeps the returnChoiceType object, while the marshaller writes its rawValue string.
    result["returnChoiceType"] = query.returnChoiceType
    return result
  }
}
