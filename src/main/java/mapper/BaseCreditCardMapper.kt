/*
 * Base type for converters from CardDetails to CreditCardEntity, carrying an optional source that
 * subclasses can read.
 */
package mapper

import app.session3.Converter2
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_network.apollo.fragment.CardSummary.CardDetails
import crypto3.ApiFiledEncryptParam

abstract class BaseCreditCardMapper(
    val source: ApiFiledEncryptParam?
) : Converter2<CreditCardEntity, CardDetails> {
}
