package app.bundle

import android.os.Build
import android.os.Bundle
import android.util.Size
import android.util.SizeF
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

/**
 * Puts [Size] and [SizeF] values into a [Bundle]. Kept in its own class so it is only loaded on API 21+.
 */
@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
internal object BundleSizeCompat {
  @DoNotInline
  @JvmStatic
  fun putSize(bundle: Bundle, key: String, value: Size?) {
    bundle.putSize(key, value)
  }

  @DoNotInline
  @JvmStatic
  fun putSizeF(bundle: Bundle, key: String, value: SizeF?) {
    bundle.putSizeF(key, value)
  }
}
