/*
 * Tells whether a SharedPreferences file of the given name has been written on this device,
 * without creating it (getSharedPreferences would).
 */
package prefs

import android.content.Context
import java.io.File

object PrefsChecker {
    fun sharedPreferencesExists(context: Context, name: String): Boolean =
        File(File(context.applicationInfo.dataDir, "shared_prefs"), "$name.xml").exists()
}
