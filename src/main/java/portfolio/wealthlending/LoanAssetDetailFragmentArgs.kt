/*
 * Reads the loan asset detail screen's single required pageTitle string from a navigation Bundle
 * into an immutable args object. fromBundle throws IllegalArgumentException for a missing key and
 * for a null value, so a built instance always holds a non-null title.
 */
package portfolio.wealthlending

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class LoanAssetDetailFragmentArgs(
  public val pageTitle: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): LoanAssetDetailFragmentArgs {
      bundle.setClassLoader(LoanAssetDetailFragmentArgs::class.java.getClassLoader())
      val __pageTitle : String?
      if (bundle.containsKey("pageTitle")) {
        __pageTitle = bundle.getString("pageTitle")
        // containsKey is true even when null was stored under the key, so this second check is
        // needed.
        if (__pageTitle == null) {
          throw IllegalArgumentException("Argument \"pageTitle\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pageTitle\" is missing and does not have an android:defaultValue")
      }
      return LoanAssetDetailFragmentArgs(__pageTitle)
    }
  }
}
