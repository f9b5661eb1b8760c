/*
 * Chooses a Random implementation from the Android SDK level, which is read once by reflecting on
 * the platform's Build.VERSION.SDK_INT field.
 */
package platform.random

import app.random.PerThreadRandom
import app.random.modern.ModernRandom
import exceptions.SuppressingExceptionHandler
import kotlin.random.Random

/**
 * Supplies the [Random] implementation matching the Android SDK level the code runs on.
 */
open class RandomProvider : SuppressingExceptionHandler() {
    /**
     * Marked final so subclasses of this open class cannot change how the implementation is
     * chosen.
     */
    final override fun random(): Random = with(AndroidVersion.sdkInt) {
        // A known level below 34 gives PerThreadRandom (for example, 33). A null level, from a
        // non-Android JVM or a failed lookup, gives ModernRandom, as does 34 or above.
        if (this != null && this < 34) PerThreadRandom()
        else ModernRandom()
    }

    /**
    The following object AndroidVersion retrieves the current Android SDK
    version ([android.os.Build.VERSION.SDK_INT]) at runtime by accessing
    it via reflection.

    Usage:
    - Access the SDK version from anywhere in your code via [AndroidVersion.sdkInt].

    Details:
    - Uses reflection to get the value of [android.os.Build.VERSION.SDK_INT].
    - If reflection fails, the value is not an [Int] or it is not positive, [sdkInt] is null
    */
    object AndroidVersion {
        /**
         * In an object, JvmField makes sdkInt a plain static field with no getter.
         */
        @JvmField
        val sdkInt: Int? = runCatching {
            // The escaped dollar sign gives the nested class's binary name. The null receiver
            // reads the static field.
            Class.forName("android.os.Build\$VERSION")
                .getField("SDK_INT")[null] as? Int
        }.getOrNull()?.takeIf { it > 0 }
    }
}
