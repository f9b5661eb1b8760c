/*
 * Picks a cache sizing factor from the device's low-RAM flag, and falls back to the larger factor
 * when the activity manager can't be obtained.
 */
package app.memory

import android.app.ActivityManager
import android.content.Context
import androidx.core.content.ContextCompat

object LowRamDetector {

    /**
     * Returns the cache factor: 0.15 on low-RAM devices, 0.2 otherwise.
     */
    fun getCacheFactor(context: Context): Double =
        try {
            // A missing service throws here and is caught below, so it yields 0.20, the same as a
            // normal device.
            val am = ContextCompat.getSystemService(context, ActivityManager::class.java)
                ?: throw IllegalStateException("System service of type ${ActivityManager::class.java} was not found.")
            if (am.isLowRamDevice) 0.15 else 0.20
        } catch (e: Exception) {
            0.20 // default when the service lookup fails
        }
}
