/*
 * Turns an optional AdditionalInfoFields fragment into an AdditionalInfoEntity, and returns null
 * when the fragment itself is null. Label arguments become KeyValue pairs and the nested balance
 * becomes a MoneyEntity, and each step copes with missing pieces.
 */
package app.mapper2

import app.session3.Converter2
import com.sc.core_model.entities.AdditionalInfoEntity
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.KeyValue
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_network.apollo.fragment.AdditionalInfoFields
import com.sc.core_network.apollo.type.CreditDebitIndicator

object AdditionalInfoMapper : Converter2<AdditionalInfoEntity?, AdditionalInfoFields?> {
    override fun convert(input: AdditionalInfoFields?): AdditionalInfoEntity? {
        return toEntity(input)
    }

    fun toEntity(e: AdditionalInfoFields?): AdditionalInfoEntity? {
        with(e) {
            return if (this == null) null else
                AdditionalInfoEntity(
                    subtitle,
                    code,
                    labelArgs?.mapNotNull {
                        // Null entries inside labelArgs are dropped by mapNotNull, and a null
                        // labelArgs list becomes an empty list through orEmpty, so the entity
                        // never gets null here.
                        it?.run {
                            KeyValue(
                                argName,
                                argValue
                            )
                        }
                    }.orEmpty().toCollection(ArrayList()),
                    value,
                    balance?.fragments?.displayBalanceFields?.run {
                        // The money value is null unless balance, its fragments and
                        // displayBalanceFields are all present. Any indicator other than DEBIT or
                        // CREDIT, an unknown one included, becomes CreditDebit.Default.
                        MoneyEntity(
                            currency.toString(),
                            amount,
                            when (indicator) {
                                CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                                CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                                else -> CreditDebit.Default
                            }
                        )
                    }
                )
        }
    }
}
