/*
 * Carries the display data for one Casa account product as a BalanceLabelled ProductItem. Every
 * field is fixed at construction except displayAccountNumber and displayBankName, which can be
 * reassigned. Nullable fields hold optional data such as linked debit cards, quick links and
 * money-lock balances.
 */
package app.casa.product

import com.sc.core_model.entities.AdditionalInfoEntity
import com.sc.core_model.entities.BalanceStatusEntity
import com.sc.core_model.entities.KeyValue
import com.sc.core_model.entities.LinkedDebitCardEntity
import com.sc.core_model.entities.MoneyEntity
import com.sc.core_model.entities.QuickLinkEntity
import com.sc.core_utils.NoCoverageGenerated

@NoCoverageGenerated
data class CasaProductItem(
    val id: String,
    val type: String,
    var displayAccountNumber: String,
    override val displayBalanceLabel: String,
    val displayName: String,
    val displayBalance: MoneyEntity,
    val displayBalanceStatus: BalanceStatusEntity,
    var displayBankName: String,
    val toggledAccountNumber: String,
    val accountType: String,
    val productName: String,
    val displayTypeName: String,
    val linkedDebitCards: List<LinkedDebitCardEntity>?,
    val additionalInfo: AdditionalInfoEntity?,
    val displayBalanceTitleArgs: ArrayList<KeyValue>?,
    val isMultiCurrencyAccount: Boolean,
    val isYouthAccount: Boolean,
    val multiCurrencyCount: Int,
    val isJointAccount: Boolean,
    val isOverdraftAccount: Boolean,
    val quickLink: QuickLinkEntity?,
    val moneyLockBalanceInLocalCurrency: MoneyEntity?,
    val moneyLockBalanceInSourceCurrency: MoneyEntity?,
    val moneyLockTotalBalanceInLocalCurrency: MoneyEntity?,
    // As the product detail card reads them: the account's product code and whether it is inactive.
    val productCode: String = "",
    val isInactive: Boolean = false,
) : BalanceLabelled, ProductItem {
    /**
     * This is always the same localization key, not a formatted label, for every account.
     */
    override val numberLabel: String
        get() = "productDetailsScreen.label.accountNumber"

    override val accountNumber: String get() = toggledAccountNumber

    /**
     * This always returns null, so the product supplies no display items.
     */
    override val detailRows: List<Pair<String, String>>?
        get() = null

    /**
     * The comparison is case-sensitive, so only exactly "TD" yields true. An accountType of "td"
     * or an empty accountType gives false.
     */
    val isTdAccount: Boolean
        get() = if (accountType.isNotEmpty()) accountType == "TD" else false
}
