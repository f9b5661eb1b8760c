/*
 * Holds the destination and params navigation arguments and rebuilds them from a Bundle,
 * defaulting missing keys to empty strings.
 */
package navigation.openbanking

import android.os.Bundle
import androidx.navigation.NavArgs

data class HkIADSOpenBankingWebViewFragmentArgs(
  val destination: String = "",
  val params: String = ""
) : NavArgs {
  companion object {
    /**
     * Static for Java callers; a key that is present but mapped to null throws
     * IllegalArgumentException, so destination = null fails.
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): HkIADSOpenBankingWebViewFragmentArgs {
      bundle.classLoader = HkIADSOpenBankingWebViewFragmentArgs::class.java.classLoader
      val __destination : String
      if (bundle.containsKey("destination")) {
        __destination = bundle.getString("destination") ?: throw IllegalArgumentException("Argument \"destination\" is marked as non-null but was passed a null value.")
      } else {
        __destination = ""
      }
      val __params : String
      if (bundle.containsKey("params")) {
        __params = bundle.getString("params") ?: throw IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.")
      } else {
        __params = ""
      }
      // Arguments are positional, so their order must match the constructor: destination first,
      // then params.
      return HkIADSOpenBankingWebViewFragmentArgs(__destination, __params)
    }
  }
}
