/*
 * Holds the required integer index argument for the market detail screen; fromBundle reads it from
 * a navigation Bundle, and equality is by value.
 */
package app.market.detail

import android.os.Bundle
import androidx.navigation.NavArgs

class MarketViewDetailFragmentArgs(
  val index: Int) : NavArgs {
  override fun toString(): String {
    return "MarketViewDetailFragmentArgs(" + "index=" + index + ")"
  }

  override fun hashCode(): Int {
    return index.hashCode()
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // Requires an exact class match, so a subclass instance never equals this one.
    if (other?.javaClass != javaClass) return false
    other as MarketViewDetailFragmentArgs
    if (index != other.index) return false
    return true
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): MarketViewDetailFragmentArgs {
      bundle.setClassLoader(MarketViewDetailFragmentArgs::class.java.classLoader)
      val __index : Int
      // A missing key fails fast here rather than letting getInt fall back to 0.
      if (bundle.containsKey("index")) {
        __index = bundle.getInt("index")
      } else {
        throw IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue")
      }
      return MarketViewDetailFragmentArgs(__index)
    }
  }
}
