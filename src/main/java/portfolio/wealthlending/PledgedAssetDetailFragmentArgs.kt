/*
 * Reads the pledged asset detail screen's single required assetType string from a navigation
 * Bundle into an immutable args object. fromBundle throws IllegalArgumentException for a missing
 * key and for a null value, so a built instance always holds a non-null asset type.
 */
package portfolio.wealthlending

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class PledgedAssetDetailFragmentArgs(
  public val assetType: String
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PledgedAssetDetailFragmentArgs {
      bundle.setClassLoader(PledgedAssetDetailFragmentArgs::class.java.getClassLoader())
      val __assetType : String?
      if (bundle.containsKey("assetType")) {
        __assetType = bundle.getString("assetType")
        // containsKey is true even when null was stored under the key, so this second check is
        // needed.
        if (__assetType == null) {
          throw IllegalArgumentException("Argument \"assetType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"assetType\" is missing and does not have an android:defaultValue")
      }
      return PledgedAssetDetailFragmentArgs(__assetType)
    }
  }
}
