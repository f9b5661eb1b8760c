/*
 * Holds the payments dashboard's two optional navigation arguments and rebuilds them from a Bundle
 * through fromBundle. Equality, hash and text form are written by hand to behave like a data class
 * over tabAffinity and frequency.
 */
package payments.dashboard

import android.os.Bundle
import android.os.Parcelable
import com.sc.core_model.entities.TransferFrequency
import java.io.Serializable
import androidx.navigation.NavArgs

internal class PaymentsDashboardFragmentArgs(
    val tabAffinity: String? = null,
    val frequency: TransferFrequency = TransferFrequency.UNKNOWN__
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Comparing javaClass means an instance of a subclass never equals an instance of this
        // class.
        if (javaClass != other?.javaClass) {
            return false
        }
        other as PaymentsDashboardFragmentArgs

        if (tabAffinity != other.tabAffinity) {
            return false
        }
        if (frequency != other.frequency) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // For example, a null tabAffinity with frequency hash h gives 31 * 0 + h = h.
        var result = tabAffinity?.hashCode() ?: 0
        result = 31 * result + frequency.hashCode()
        return result
    }

    override fun toString() =
        "PaymentsDashboardFragmentArgs(tabAffinity=$tabAffinity, frequency=$frequency)"

    companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): PaymentsDashboardFragmentArgs {
            // Setting the class loader lets the bundle load the frequency value's class when it is
            // unpacked.
            bundle.classLoader = PaymentsDashboardFragmentArgs::class.java.classLoader
            val __tabAffinity : String?
            if (bundle.containsKey("tabAffinity")) {
                __tabAffinity = bundle.getString("tabAffinity")
            } else {
                __tabAffinity = null
            }
            val __frequency : TransferFrequency?
            if (bundle.containsKey("frequency")) {
                // If TransferFrequency is neither Parcelable nor Serializable, any bundle that has
                // the key fails with UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(TransferFrequency::class.java) ||
                        Serializable::class.java.isAssignableFrom(TransferFrequency::class.java)) {
                    // A stored null throws IllegalArgumentException, and a value of another type
                    // fails the cast with ClassCastException.
                    __frequency = bundle.get("frequency") as TransferFrequency?
                    if (__frequency == null) {
                        throw IllegalArgumentException(
                            "Argument \"frequency\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(TransferFrequency::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The fallback matches the constructor default, so an empty bundle gives an object
                // equal to PaymentsDashboardFragmentArgs().
                __frequency = TransferFrequency.UNKNOWN__
            }
            return PaymentsDashboardFragmentArgs(__tabAffinity, __frequency)
        }
    }
}
