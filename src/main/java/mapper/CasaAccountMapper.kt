/*
 * Builds a CasaAccountEntity from an account-details fragment in one pass. Plain fields are
 * copied, amount fragments become MoneyEntity values, server enums are translated, and nested
 * lists are mapped with null handling. The bank code goes through TextResolver using the resolver
 * passed to the constructor. Additional info and money-with-product-index entries come from
 * AdditionalInfoMapper and MoneyWithProductIndexMapper. The class is open but convert is final, so
 * subclasses can reuse the mapping but cannot change it.
 */
package mapper

import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CasaAccountEntity
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.CurrencyAccount
import com.sc.core_model.entities.KeyValue
import com.sc.core_model.entities.LinkedDebitCardEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.core_network.apollo.fragment.AccountFragment2
import com.sc.core_network.apollo.type.BalanceStatus
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.OverdraftType
import com.sc.core_network.apollo.type.ProductEligibleRoles
import mapping.Converter
import crypto3.ApiFiledEncryptParam
import app.mapper2.AdditionalInfoMapper
import app.mapper2.MoneyWithProductIndexMapper
import mapping.toProductEligibleRoles
import resolver.TextResolver

/**
 * Within this class, the nullable resolver is read only when resolving the bank code.
 */
open class CasaAccountMapper(val resolver: ApiFiledEncryptParam?): Converter<CasaAccountEntity, AccountFragment2.Account> {

    /**
     * Marked final so that subclasses such as CasaAccountMapperImpl inherit this exact mapping.
     */
    final override fun convert(itemList: AccountFragment2.Account): CasaAccountEntity {
        return itemList.run {
            // run makes the details object the receiver, so bare names such as accountId and
            // currency are read from the input.
            CasaAccountEntity(
                accountId = accountId,
                typeName = typename,
                label = label,
                branchCode = branchCode,
                bankCode = TextResolver.resolve(bankCode, resolver),
                currency = currency,
                displayName = displayName,
                ownerInfoMoney = ownerInfo.fragments.amount.let{
                    // The currency becomes its string form, and the indicator maps CREDIT to
                    // Credit, DEBIT to Debit and any other value to Default. The same conversion
                    // is repeated for every amount fragment below.
                    MoneyEntity(
                        currencyCode = it.currency.toString(),
                        decimalAmount = it.amount,
                        type = when(it.indicator){
                            CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                            CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                            else -> CreditDebit.Default
                        },
                    )
                },
                balanceStatus = when(balanceStatus){
                    // The when has no else branch, so as an expression it must list every
                    // constant. UNKNOWN__ falls back to Normal, so only WARNING gives a warning
                    // status.
                    BalanceStatus.NORMAL -> BalanceStatusEntity.Normal
                    BalanceStatus.WARNING -> BalanceStatusEntity.Warning
                    BalanceStatus.UNKNOWN__ -> BalanceStatusEntity.Normal
                },
                iban = iban,
                accountType = accountTypeCode,
                drCr =  "",
                roles = roles,
                eligibleRoles = eligibleRoles.map {
                    // Each eligible role is rebuilt from its raw string through
                    // toProductEligibleRoles.
                    ProductEligibleRoles.toProductEligibleRoles(it.rawValue)
                },
                balanceMoney = balance.fragments.amount.let{
                    // The balance uses the same amount conversion as the owner info.
                    MoneyEntity(
                        currencyCode = it.currency.toString(),
                        decimalAmount = it.amount,
                        type = when(it.indicator){
                            CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                            CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                            else -> CreditDebit.Default
                        },
                    )
                },
                accountNumber = accountNumber,
                productMoney = product.fragments.amount.let{
                    // The product amount is converted the same way and stored as productMoney.
                    MoneyEntity(
                        currencyCode = it.currency.toString(),
                        decimalAmount = it.amount,
                        type = when(it.indicator){
                            CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                            CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                            else -> CreditDebit.Default
                        },
                    )
                },
                overdraftType = when(overdraftType){
                    OverdraftType.NORMAL -> CasaAccountEntity.OverdraftType.Normal
                    OverdraftType.CASUAL_OVERDRAFT -> CasaAccountEntity.OverdraftType.Casual
                    OverdraftType.OVERDRAFT_FACILITY -> CasaAccountEntity.OverdraftType.ODFacility
                    // An unrecognised overdraft type is treated as Normal, just like NORMAL
                    // itself.
                    OverdraftType.UNKNOWN__ -> CasaAccountEntity.OverdraftType.Normal
                },
                active = active,
                primary = primary ?: false,
                code = currency,
                linkedAccounts = linkedAccounts?.mapNotNull {
                    // mapNotNull drops null entries and entries without member fields. The branch
                    // code becomes the key and the account type the value, and a null list becomes
                    // an empty mutable list.
                    it?.member?.memberFields?.let {
                        KeyValue(
                            key = it.branchCode,
                            value = it.accountType
                        )
                    }
                } ?: mutableListOf(),
                additionalInfo = AdditionalInfoMapper.toEntity(additionalInfo?.additionalInfo?.additionalInfoFields),
                productCode = productCode,
                quickLink = quickLink?.quickLink?.quickLinkFields?.let {
                    // A quick link is created only when every step of the chain is present;
                    // otherwise it is null.
                    QuickLinkEntity(
                        label = it.label,
                        description = it.description,
                        url = it.url
                    )
                },
                subtitle = subtitle,
                frozen = frozen,
                moneyWithProductIndex = MoneyWithProductIndexMapper().toMoneyWithProductIndexEntities(this),
                closed = closed,
                isJoint = joint,
                currencyAccounts = eligibilities?.filterNotNull()?.map {
                    // Null eligibilities are filtered out first. A missing label or code becomes
                    // an empty string, and a null eligibilities list becomes an empty mutable
                    // list.
                    CurrencyAccount(
                        balanceMoney = it.product.fragments.amount.let{
                            // The product amount of the eligibility becomes its balanceMoney, and
                            // the owner amount becomes ownerMoney.
                            MoneyEntity(
                                currencyCode = it.currency.toString(),
                                decimalAmount = it.amount,
                                type = when(it.indicator){
                                    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                                    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                                    else -> CreditDebit.Default
                                },
                            )
                        },
                        ownerMoney = it.owner.fragments.amount.let{
                            MoneyEntity(
                                currencyCode = it.currency.toString(),
                                decimalAmount = it.amount,
                                type = when(it.indicator){
                                    CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                                    CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                                    else -> CreditDebit.Default
                                },
                            )
                        },
                        overdraftType = when(it.overdraftType){
                            // The overdraft type of the eligibility uses the same mapping as the
                            // account, with UNKNOWN__ treated as Normal.
                            OverdraftType.NORMAL -> CasaAccountEntity.OverdraftType.Normal
                            OverdraftType.CASUAL_OVERDRAFT -> CasaAccountEntity.OverdraftType.Casual
                            OverdraftType.OVERDRAFT_FACILITY -> CasaAccountEntity.OverdraftType.ODFacility
                            OverdraftType.UNKNOWN__ -> CasaAccountEntity.OverdraftType.Normal
                        },
                        enabled = it.enabled,
                        label = it.label ?: "",
                        productCode = it.code ?: "",
                        roles = it.roles.map { ProductEligibleRoles.toProductEligibleRoles(it.rawValue) },
                        visible = it.visible
                    )
                }?.toMutableList() ?: mutableListOf(),
                linkedDebitCards = transactions?.map {
                    // A null transactions list leaves linkedDebitCards null. Each transaction's
                    // card address fields are copied into a LinkedDebitCardEntity.
                    LinkedDebitCardEntity(
                        name = it.card.address.name,
                        city = it.card.address.city,
                        line1 = it.card.address.line1,
                        line2 = it.card.address.line2,
                        postCode = it.card.address.postcode
                    )
                },
                nickname = nickname,
                imageUrl = iconUrl,
                notes = notes,
                colorHex = colorHex,
                logoUrl = logoUrl,
                description = description,
                statement = statement?.fragments?.amount?.let{
                    // The statement is optional, so any null along the chain leaves statement
                    // null.
                    MoneyEntity(
                        currencyCode = it.currency.toString(),
                        decimalAmount = it.amount,
                        type = when(it.indicator){
                            CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                            CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                            else -> CreditDebit.Default
                        },
                    )
                },
                history = history?.map {
                    // Error fields are stored in a QuickLinkEntity: the message becomes label, the
                    // type becomes url and the code becomes description. A null history stays
                    // null.
                    QuickLinkEntity(
                        label = it.history.errorFields.message,
                        url = it.history.errorFields.type,
                        description = it.history.errorFields.code
                    )
                },
                recentActivity =recentActivity?.filterNotNull()?.map {
                    // Null recent entries are removed before mapping, with the same field layout
                    // as history.
                    QuickLinkEntity(
                        label = it.recent.errorFields.message,
                        url = it.recent.errorFields.type,
                        description = it.recent.errorFields.code
                    )
                }
            )
        }
    }

}
