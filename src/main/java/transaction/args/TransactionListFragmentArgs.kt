/*
 * Carries the arguments of a transaction list navigation destination and rebuilds them from a
 * Bundle. fromBundle reads each key, substituting an empty string when a string key is absent,
 * insisting that the accountsFilterState key be present, and rejecting a stored null for the four
 * non-null strings. equals and hashCode both cover all six values, so two instances built from the
 * same Bundle contents compare equal and hash alike, and toString prints the same six values.
 */
package transaction.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.sc.feature_insights.ui.component.accountFilter.AccountsFilterState
import java.io.Serializable

class TransactionListFragmentArgs(
    date: String?,
    category: String,
    categoryLabel: String,
    transactionType: String,
    accountsFilterState: AccountsFilterState?,
    lostOrStolenNoticeMessage: String
) : NavArgs {
    val date = date
    val category = category
    val categoryLabel = categoryLabel
    val transactionType = transactionType
    val accountsFilterState = accountsFilterState
    val lostOrStolenNoticeMessage = lostOrStolenNoticeMessage

    override fun hashCode(): Int {
        var result = 0
        // Folds the six values in a fixed order with a multiplier of 31, and a null filter state
        // or date adds 0; for example, with both null the first two steps leave result at 0 before
        // category is mixed in.
        result = 31 * result + (accountsFilterState?.hashCode() ?: 0)
        result = 31 * result + (date?.hashCode() ?: 0)
        result = 31 * result + category.hashCode()
        result = 31 * result + categoryLabel.hashCode()
        result = 31 * result + transactionType.hashCode()
        result = 31 * result + lostOrStolenNoticeMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransactionListFragmentArgs(accountsFilterState=${accountsFilterState}" +
            ", date=$date" +
            ", category=$category" +
            ", categoryLabel=$categoryLabel" +
            ", transactionType=$transactionType" +
            ", lostOrStolenNoticeMessage=$lostOrStolenNoticeMessage)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TransactionListFragmentArgs) {
            return false
        }
        // Compares the same six values that hashCode uses, so equal instances always yield equal
        // hash codes.
        if (accountsFilterState != other.accountsFilterState) {
            return false
        }
        if (date != other.date) {
            return false
        }
        if (category != other.category) {
            return false
        }
        if (categoryLabel != other.categoryLabel) {
            return false
        }
        if (transactionType != other.transactionType) {
            return false
        }
        if (lostOrStolenNoticeMessage != other.lostOrStolenNoticeMessage) {
            return false
        }
        return true
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionListFragmentArgs {
            // Sets the class loader before any read so that a custom AccountsFilterState stored in
            // the Bundle can be unmarshalled.
            bundle.setClassLoader(TransactionListFragmentArgs::class.java.classLoader)
            // An absent date key becomes an empty string, while a key stored with a null value
            // stays null because date is nullable.
            val date = bundle.containsKey("date").let { if (it) {
                    bundle.getString("date")
                } else {
                    ""
                } }
            // The key itself must be present even though its value may be null; only its absence
            // throws.
            if (!bundle.containsKey("accountsFilterState")) {
                throw IllegalArgumentException("Required argument \"accountsFilterState\"" +
                    " is missing and does not have an android:defaultValue")
            }
            val accountsFilterState : AccountsFilterState?
            if (Parcelable::class.java.isAssignableFrom(AccountsFilterState::class.java) ||
                    Serializable::class.java.isAssignableFrom(AccountsFilterState::class.java)) {
                // The nullable cast lets a stored null through as a null filter state.
                accountsFilterState = bundle.get("accountsFilterState") as AccountsFilterState?
            } else {
                throw UnsupportedOperationException(AccountsFilterState::class.java.name +
                    " must" +
                    " implement Parcelable or Serializable or must be an Enum.")
            }
            // An absent key gives an empty string, but a key present with a null value throws
            // because category is non-null; the same rule applies to categoryLabel,
            // transactionType and lostOrStolenNoticeMessage below.
            val category = bundle.containsKey("category").let { if (it) {
                    bundle.getString("category") ?:
                        throw IllegalArgumentException("Argument \"category\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                } }
            val categoryLabel = bundle.containsKey("categoryLabel").let { if (it) {
                    bundle.getString("categoryLabel") ?:
                        throw IllegalArgumentException("Argument \"categoryLabel\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                } }
            val transactionType = bundle.containsKey("transactionType").let { if (it) {
                    bundle.getString("transactionType") ?:
                        throw IllegalArgumentException("Argument \"transactionType\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                } }
            val lostOrStolenNoticeMessage = bundle.containsKey("lostOrStolenNoticeMessage").let { if (it) {
                    bundle.getString("lostOrStolenNoticeMessage") ?:
                        throw IllegalArgumentException("Argument \"lostOrStolenNoticeMessage\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                } }
            // Arguments are passed in constructor order, which differs from the order the keys
            // were read above.
            return TransactionListFragmentArgs(date, category, categoryLabel, transactionType, accountsFilterState, lostOrStolenNoticeMessage)
        }
    }
}
