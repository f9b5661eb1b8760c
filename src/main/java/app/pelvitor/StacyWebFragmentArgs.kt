/*
 * Navigation arguments for a web screen: a URL and a flag. fromBundle rebuilds them from a Bundle,
 * and each falls back to its default when its key is absent.
 */
package app.pelvitor

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 0)
data class StacyWebFragmentArgs(
  val url: String = "",
  val isPelviTorUrl: Boolean = false
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): StacyWebFragmentArgs {
      bundle.setClassLoader(StacyWebFragmentArgs::class.java.getClassLoader())
      val __url : String
      if (bundle.containsKey("url")) {
        // A key that is present but holds null throws IllegalArgumentException. A missing key
        // gives an empty string.
        __url = bundle.getString("url") ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
      } else {
        __url = ""
      }
      // A missing flag reads as false.
      val __isPelviTorUrl : Boolean = if (bundle.containsKey("isPelviTorUrl")) bundle.getBoolean("isPelviTorUrl") else false
      return StacyWebFragmentArgs(__url, __isPelviTorUrl)
    }
  }
}
