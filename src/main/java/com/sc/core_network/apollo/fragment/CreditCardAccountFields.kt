/*
 * The CreditCardAccountFields fragment, in the shape of the Apollo fragments generated beside it:
 * the type name and the AsCreditCard part, whose fields its readers (CreditCardReader and the
 * readers of each nested object) read by index from FIELDS. Written from those readers.
 */
package com.sc.core_network.apollo.fragment

import com.apollographql.apollo.api.ResponseField
import com.sc.core_network.apollo.type.BalanceStatus
import com.sc.core_network.apollo.type.CardType
import com.sc.core_network.apollo.type.CustomType
import com.sc.core_network.apollo.type.ProductEligibleRoles

data class CreditCardAccountFields(
    val __typename: String,
    val asCreditCard: AsCreditCard?
) {
    companion object {
        val responseFields: Array<ResponseField> = arrayOf(
            ResponseField.forString("__typename", "__typename", null, false, null),
            ResponseField.forFragment("__typename", "__typename", listOf(ResponseField.Condition.typeCondition(arrayOf("CreditCard"))))
        )
    }
    data class AsCreditCard(
        val id: String,
        val number: String,
        val issuer: String,
        val minimumBalance: MinimumBalance,
        val displayBalance: DisplayBalance,
        val outstandingBalance: OutstandingBalance,
        val owner: String,
        val displayName: String,
        val status: BalanceStatus?,
        val alerts: List<String>,
        val displayBalanceTitleArgs: List<DisplayBalanceTitleArg?>?,
        val additionalInfo: AdditionalInfo?,
        val quickLink: QuickLink?,
        val quickLinks: List<QuickLink1?>?,
        val description: String?,
        val reference: String,
        val nickname: String?,
        val sortKey: String,
        val roles: List<ProductEligibleRoles>,
        val token: String?,
        val shortCode: String?,
        val typeName: String,
        val productToken: String,
        val orgProductToken: String?,
        val expiryDate: ExpiryDate?,
        val brand: String,
        val cardType: CardType,
        val paymentDueDate: PaymentDueDate?,
        val statementBalance: StatementBalance,
        val totalAmountDue: TotalAmountDue,
        val availableLimit: AvailableLimit?,
        val externalCard: Boolean?,
        val marketingReference: String?,
        val faceImageToken: String?,
        val statementHidden: String?,
        val type: String?,
        val detailsPrimaryQuickLinks: List<DetailsPrimaryQuickLink>?,
        val detailsSecondaryQuickLinks: List<DetailsSecondaryQuickLink?>?
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("id", "id", null, false, null),
                ResponseField.forCustomType("number", "number", null, false, CustomType.ID, null),
                ResponseField.forString("issuer", "issuer", null, false, null),
                ResponseField.forObject("minimumBalance", "minimumBalance", null, false, null),
                ResponseField.forObject("displayBalance", "displayBalance", null, false, null),
                ResponseField.forObject("outstandingBalance", "outstandingBalance", null, false, null),
                ResponseField.forString("owner", "owner", null, false, null),
                ResponseField.forString("displayName", "displayName", null, false, null),
                ResponseField.forEnum("status", "status", null, true, null),
                ResponseField.forList("alerts", "alerts", null, false, null),
                ResponseField.forList("displayBalanceTitleArgs", "displayBalanceTitleArgs", null, true, null),
                ResponseField.forObject("additionalInfo", "additionalInfo", null, true, null),
                ResponseField.forObject("quickLink", "quickLink", null, true, null),
                ResponseField.forList("quickLinks", "quickLinks", null, true, null),
                ResponseField.forString("description", "description", null, true, null),
                ResponseField.forString("reference", "reference", null, false, null),
                ResponseField.forString("nickname", "nickname", null, true, null),
                ResponseField.forString("sortKey", "sortKey", null, false, null),
                ResponseField.forList("roles", "roles", null, false, null),
                ResponseField.forString("token", "token", null, true, null),
                ResponseField.forString("shortCode", "shortCode", null, true, null),
                ResponseField.forString("typeName", "typeName", null, false, null),
                ResponseField.forString("productToken", "productToken", null, false, null),
                ResponseField.forString("orgProductToken", "orgProductToken", null, true, null),
                ResponseField.forObject("expiryDate", "expiryDate", null, true, null),
                ResponseField.forString("brand", "brand", null, false, null),
                ResponseField.forEnum("cardType", "cardType", null, false, null),
                ResponseField.forObject("paymentDueDate", "paymentDueDate", null, true, null),
                ResponseField.forObject("statementBalance", "statementBalance", null, false, null),
                ResponseField.forObject("totalAmountDue", "totalAmountDue", null, false, null),
                ResponseField.forObject("availableLimit", "availableLimit", null, true, null),
                ResponseField.forBoolean("externalCard", "externalCard", null, true, null),
                ResponseField.forString("marketingReference", "marketingReference", null, true, null),
                ResponseField.forString("faceImageToken", "faceImageToken", null, true, null),
                ResponseField.forString("statementHidden", "statementHidden", null, true, null),
                ResponseField.forString("type", "type", null, true, null),
                ResponseField.forList("detailsPrimaryQuickLinks", "detailsPrimaryQuickLinks", null, true, null),
                ResponseField.forList("detailsSecondaryQuickLinks", "detailsSecondaryQuickLinks", null, true, null)
            )
        }
    }

    data class ExpiryDate(
        val __typename: String,
        val token: Any,
        val shortCode: String?
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("token", "token", null, false, CustomType.LONG, null),
                ResponseField.forString("shortCode", "shortCode", null, true, null)
            )
        }
    }

    data class MinimumBalance(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class DisplayBalance(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class OutstandingBalance(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class DisplayBalanceTitleArg(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val keyValueFields: AccountIdentity
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class AdditionalInfo(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val additionalInfoFields: AdditionalInfoFields
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class QuickLink(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val quickLinkFields: QuickLinkFields
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class QuickLink1(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val quickLinkFields: QuickLinkFields
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class PaymentDueDate(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val dateFields: DateFields
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class StatementBalance(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class TotalAmountDue(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class AvailableLimit(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val displayBalanceFields: DisplayBalanceFields
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class DetailsPrimaryQuickLink(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val quickLink: ErrorFields
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }

    data class DetailsSecondaryQuickLink(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        data class Fragments(
            val quickLink: ErrorFields
        ) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", null)
                )
            }
        }
    }
}
