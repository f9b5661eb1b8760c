package app.bundle

import android.os.Build
import android.os.Bundle
import android.os.IBinder
import androidx.annotation.DoNotInline
import androidx.annotation.RequiresApi

/**
 * Puts an [IBinder] into a [Bundle]. Kept in its own class so it is only loaded on API 18+.
 */
@RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
internal object BundleBinderCompat {
  @DoNotInline
  @JvmStatic
  fun putBinder(bundle: Bundle, key: String, value: IBinder?) {
    bundle.putBinder(key, value)
  }
}
