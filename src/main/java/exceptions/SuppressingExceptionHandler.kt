/*
 * Records one exception as suppressed by another, using Throwable.addSuppressed when SdkVersion
 * reports level 19 or higher or no level, and the base handler's version otherwise; the level is
 * read once, when SdkVersion is first used.
 */
package exceptions

import handlers.AbstractExceptionHandler

open class SuppressingExceptionHandler : AbstractExceptionHandler() {
    final override fun addSuppressed(
        cause: Throwable,
        exception: Throwable
    ) {
        // Throwable.addSuppressed is available from API level 19; an unknown level counts as supported
        val sdkInt = SdkVersion.sdkInt
        if (sdkInt == null || sdkInt >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    object SdkVersion {
        // Read by reflection so this also works off Android, where it stays null
        @JvmField
        val sdkInt: Int? = try {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            // A failed lookup, a non-Int value or a level of 0 or less all end as null.
            buildClass.getField("SDK_INT").get(null) as? Int
        } catch (e: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
