/*
 * Converts a network CardDetails fragment into a CreditCardEntity in one pass, building nested
 * money, date, link and key-value entities from its sub-fragments. convert is the Converter2 entry
 * point and only calls the extension, which reads the inherited source just for expiry. Network
 * enum values go through when expressions whose else branches supply a fallback, so values not
 * listed here never throw. Depending on the field, nullable lists and fragments either stay null
 * or collapse to empty.
 */
package mapper

import app.mapper2.AdditionalInfoMapper
import app.mapper2.ProductEligibleRolesMapper
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.CreditCardEntity
import com.sc.core_model.entities.CreditDebit
import com.sc.core_model.entities.DateEntity
import com.sc.core_model.entities.KeyValue
import com.sc.core_model.entities.LabelLink
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.core_network.apollo.fragment.CardSummary.CardDetails
import com.sc.core_network.apollo.type.BalanceStatus
import com.sc.core_network.apollo.type.CardType
import com.sc.core_network.apollo.type.CreditDebitIndicator
import com.sc.core_network.apollo.type.ProductEligibleRoles
import crypto3.ApiFiledEncryptParam
import resolver.TextResolver

/**
 * Keeps no state beyond the source passed up to BaseCreditCardMapper, so one instance can convert
 * any number of cards.
 */
class CreditCardMapper(
    source: ApiFiledEncryptParam?
) : BaseCreditCardMapper(source) {
    /**
     * Delegates to toCreditCardEntity, which is also callable as an extension within this mapper's
     * scope.
     */
    override fun convert(input: CardDetails): CreditCardEntity {
        return input.toCreditCardEntity()
    }

    /**
     * Declared as a member extension so it can see source, which is passed with expiry to
     * TextResolver.resolve and nowhere else.
     */
    fun CardDetails.toCreditCardEntity(): CreditCardEntity {
        // generationLabel is not passed to this constructor; the trailing copy call returns a
        // second instance with only that field replaced by label.
        return CreditCardEntity(
            id = this.id,
            typename = this.typename,
            cardType = this.cardType,
            colour = this.colour,
            displayName = this.displayName,
            number = this.number,
            bank = this.bank.fragments.amount.let {
                // Indicator rule repeated in all six MoneyEntity blocks here: DEBIT gives Debit,
                // CREDIT gives Credit and any other value gives Default. Each copy is separate, so
                // a change must be made in every one.
                MoneyEntity(
                    currencyCode = it.currency.toString(), decimalAmount = it.amount, type = when (it.indicator) {
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    }
                )
            },
            status = when (this.status) {
                // Only WARNING yields Warning; NORMAL and every other status value fall back to
                // Normal.
                BalanceStatus.NORMAL -> BalanceStatusEntity.Normal
                BalanceStatus.WARNING -> BalanceStatusEntity.Warning
                else -> BalanceStatusEntity.Normal
            },
            tags = this.tags,
            eligibleRoles = this.eligibleRoles.map {
                // Each role is rebuilt from its rawValue string together with the
                // ProductEligibleRoles companion, keeping input order and length.
                ProductEligibleRolesMapper.toProductEligibleRoles(
                    ProductEligibleRoles,
                    it.rawValue
                )
            },
            imageUrl = this.imageUrl,
            thumbnailUrl = this.thumbnailUrl,
            expiry = TextResolver.resolve(this.expiry, source),

            owner = this.owner.fragments.amount.let {
                MoneyEntity(
                    currencyCode = it.currency.toString(), decimalAmount = it.amount, type = when (it.indicator) {
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    }
                )
            },
            createdAt = address?.fragments?.longValue?.let {
                // createdAt is null when address, its fragments or longValue is null, and the cast
                // throws if value is not a Number. By contrast, expiredAt uses a safe cast, so a
                // null amount or non-numeric value gives 0 and it always gets a DateEntity.
                DateEntity(
                    value = it.value as Number,
                    note = it.note
                )
            },
            contact = this.provider.fragments.amount.let {
                MoneyEntity(
                    currencyCode = it.currency.toString(), decimalAmount = it.amount, type = when (it.indicator) {
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    }
                )
            },
            senderRecipient = this.owner2?.fragments?.amount?.let {
                // The only MoneyEntity built from a nullable chain, so it is null when any link is
                // missing; the following active flag turns null into false.
                MoneyEntity(
                    currencyCode = it.currency.toString(), decimalAmount = it.amount, type = when (it.indicator) {
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    }
                )
            },
            active = this.active ?: false,
            createdAt2 = this.contact.fragments.amount.let {
                MoneyEntity(
                    currencyCode = it.currency.toString(), decimalAmount = it.amount, type = when (it.indicator) {
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    }
                )
            },
            createdAt3 = this.issuer.fragments.amount.let {
                MoneyEntity(
                    currencyCode = it.currency.toString(), decimalAmount = it.amount, type = when (it.indicator) {
                        CreditDebitIndicator.DEBIT -> CreditDebit.Debit
                        CreditDebitIndicator.CREDIT -> CreditDebit.Credit
                        else -> CreditDebit.Default
                    }
                )
            },
            productName = this.displayName,
            info = this.features.orEmpty().mapNotNull {
                // A null features list becomes empty, and null entries or entries without
                // accountIdentity are dropped. For example, three entries of which one is null and
                // one lacks the fragment yield a single KeyValue.
                it?.fragments?.accountIdentity?.let { info ->
                    KeyValue(info.branchCode, info.accountType)
                }
            },


            additionalInfo = AdditionalInfoMapper.toEntity(this.category?.fragments?.additionalInfo),
            quickLink = this.quickLink?.fragments?.quickLinkFields?.let {
                // quickLink is null without its fragment, and labelLink is null when the nested
                // labelLinkFields fragment is absent.
                QuickLinkEntity(
                    label = it.label,
                    url = it.url,
                    description = it.description,
                    labelLink = it.labelLink?.fragments?.labelLinkFields?.let { fields ->
                        LabelLink(
                            name = fields.name,
                            title = fields.title,
                            subtitle = fields.subtitle,
                            footer = fields.footer
                        )
                    }
                )
            },
            relatedLinks = this.relatedLinks?.mapNotNull {
                // Unlike info, a null relatedLinks list stays null; null items and items without
                // quickLinkFields are skipped, and the rest are built like quickLink.
                it?.fragments?.quickLinkFields?.let { fields ->
                    QuickLinkEntity(
                        label = fields.label,
                        url = fields.url,
                        description = fields.description,
                        labelLink = fields.labelLink?.fragments?.labelLinkFields?.let { labelLinkFields ->
                            LabelLink(
                                name = labelLinkFields.name,
                                title = labelLinkFields.title,
                                subtitle = labelLinkFields.subtitle,
                                footer = labelLinkFields.footer
                            )
                        }
                    )
                }
            },
            note = this.note,
            title = this.title,
            description = this.description,
            expiredAt = DateEntity(
                value = this.amount?.value as? Number ?: 0 ,
                note = this.amount?.note
            ),
            active2 = this.createdAt,
            cardType2 = when (this.kind) {
                // Known card types map to the entity constant of the same name; the else branch
                // sends any other value to UNKNOWN.
                CardType.VISA -> CreditCardEntity.CardType.VISA
                CardType.MASTER -> CreditCardEntity.CardType.MASTER
                CardType.AMEX -> CreditCardEntity.CardType.AMEX
                CardType.CUP -> CreditCardEntity.CardType.CUP
                CardType.JCB -> CreditCardEntity.CardType.JCB
                CardType.UNKNOWN -> CreditCardEntity.CardType.UNKNOWN
                else -> CreditCardEntity.CardType.UNKNOWN
            },
            subtitle = this.subtitle,
            startDate = this.startDate,
            endDate = this.endDate,
            code = this.code,

            offers = this.offers?.map {
                // There is no null-element filter here, and a null list stays null; each error
                // fragment's type, message and code fill label, url and description.
                val fields = it.fragments.errorFields
                QuickLinkEntity(
                    label = fields.type,
                    url = fields.message,
                    description = fields.code
                )
            },
            promotions = this.promotions?.filterNotNull()?.map {
                // Promotions differ from offers only in dropping null elements before mapping.
                val fields = it.fragments.errorFields
                QuickLinkEntity(
                    label = fields.type,
                    url = fields.message,
                    description = fields.code
                )
            },

            ).copy(generationLabel = this.label)
    }
}
