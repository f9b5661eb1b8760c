/*
 * Carries the navigation arguments for a web-view screen that shows a card transaction, and
 * rebuilds them from a Bundle. fromBundle reads each key in turn. An absent key falls back to the
 * constructor default, a String key that is present must hold a non-null value, and only authCode
 * may be null. The values are then passed to the constructor by position, so the read order must
 * match the declared property order.
 */
package navigation.ezpay

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Every property has a default, so a Bundle holding only link = "x" yields link "x", five empty
 * strings and a null authCode.
 */
data class EzPayRtobWebViewFragmentArgs(
  val link: String = "",
  val maskedCardNumber: String = "",
  val transactionDate: String = "",
  val transactionAmount: String = "",
  val transactionDescription: String = "",
  val status: String = "",
  val authCode: String? = null,
) : NavArgs {
  companion object {
    /**
     * Static for Java callers; throws IllegalArgumentException when a non-null key is present but
     * mapped to null.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): EzPayRtobWebViewFragmentArgs {
      // Uses this class's class loader so the Bundle can unparcel its contents.
      bundle.classLoader = EzPayRtobWebViewFragmentArgs::class.java.classLoader
      val __link : String
      if (bundle.containsKey("link")) {
        __link = bundle.getString("link") ?: throw IllegalArgumentException("Argument \"link\" is marked as non-null but was passed a null value.")
      } else {
        __link = ""
      }
      val __maskedCardNumber : String
      if (bundle.containsKey("maskedCardNumber")) {
        __maskedCardNumber = bundle.getString("maskedCardNumber") ?: throw IllegalArgumentException("Argument \"maskedCardNumber\" is marked as non-null but was passed a null value.")
      } else {
        __maskedCardNumber = ""
      }
      val __transactionDate : String
      if (bundle.containsKey("transactionDate")) {
        __transactionDate = bundle.getString("transactionDate") ?: throw IllegalArgumentException("Argument \"transactionDate\" is marked as non-null but was passed a null value.")
      } else {
        __transactionDate = ""
      }
      val __transactionAmount : String
      if (bundle.containsKey("transactionAmount")) {
        __transactionAmount = bundle.getString("transactionAmount") ?: throw IllegalArgumentException("Argument \"transactionAmount\" is marked as non-null but was passed a null value.")
      } else {
        __transactionAmount = ""
      }
      val __transactionDescription : String
      if (bundle.containsKey("transactionDescription")) {
        __transactionDescription = bundle.getString("transactionDescription") ?: throw IllegalArgumentException("Argument \"transactionDescription\" is marked as non-null but was passed a null value.")
      } else {
        __transactionDescription = ""
      }
      val __status : String
      if (bundle.containsKey("status")) {
        __status = bundle.getString("status") ?: throw IllegalArgumentException("Argument \"status\" is marked as non-null but was passed a null value.")
      } else {
        __status = ""
      }
      val __authCode : String?
      if (bundle.containsKey("authCode")) {
        // A key that is present but holds null stays null here, unlike the keys above.
        __authCode = bundle.getString("authCode")
      } else {
        __authCode = null
      }
      return EzPayRtobWebViewFragmentArgs(__link, __maskedCardNumber, __transactionDate, __transactionAmount, __transactionDescription, __status, __authCode)
    }
  }
}
