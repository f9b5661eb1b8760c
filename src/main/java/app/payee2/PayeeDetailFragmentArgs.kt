/*
 * Holds the required non-null payeeId string for the payee detail screen; fromBundle reads it from
 * a navigation Bundle and rejects a missing or null value.
 */
package app.payee2

import android.os.Bundle
import androidx.navigation.NavArgs

class PayeeDetailFragmentArgs(
  val payeeId: String) : NavArgs {
  override fun toString(): String {
    return "PayeeDetailFragmentArgs(" + "payeeId=" + payeeId + ")"
  }

  override fun hashCode(): Int {
    return payeeId.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires the exact same class, so subclasses never compare equal.
    if (other?.javaClass != javaClass) return false
    other as PayeeDetailFragmentArgs
    if (payeeId != other.payeeId) return false
    return true
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): PayeeDetailFragmentArgs {
      bundle.setClassLoader(PayeeDetailFragmentArgs::class.java.classLoader)
      val __payeeId : String?
      if (bundle.containsKey("payeeId")) {
        __payeeId = bundle.getString("payeeId")
        // A present key can still map to null, so checking presence alone isn't enough for this
        // non-null property.
        if (__payeeId == null) {
          throw IllegalArgumentException("Argument \"payeeId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"payeeId\" is missing and does not have an android:defaultValue")
      }
      return PayeeDetailFragmentArgs(__payeeId)
    }
  }
}
