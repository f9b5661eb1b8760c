/*
 * Holds the url argument passed to an SSO web screen, empty when absent, and rebuilds it from a
 * Bundle; equality and hash depend on url alone.
 */
package web.args

import android.os.Bundle
import androidx.navigation.NavArgs

data class SsoWebFragmentArgs(
  val url: String = "",
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as SsoWebFragmentArgs

    if (url != other.url) return false

    return true
  }

  override fun hashCode(): Int {
    return url.hashCode()
  }

  override fun toString(): String = "RtobSsoWebFragmentArgs(url=$url)"

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SsoWebFragmentArgs {
      bundle.classLoader = SsoWebFragmentArgs::class.java.classLoader
      val __url : String
      // An absent key keeps the empty default; a present key mapped to null throws
      // IllegalArgumentException instead of falling back.
      if (bundle.containsKey("url")) {
        val urlValue = bundle.getString("url")
        requireNotNull(urlValue) {
          "Argument \"url\" is marked as non-null but was passed a null value."
        }
        __url = urlValue
      } else {
        __url = ""
      }
      return SsoWebFragmentArgs(__url)
    }
  }
}
