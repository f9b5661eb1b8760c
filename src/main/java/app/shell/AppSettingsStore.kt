/*
 * The delegate gives one shared preferences DataStore named "appSettings" for each Context
 * property access.
 */
package app.shell

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

val Context.appSettingsDataStore by preferencesDataStore(name = "appSettings")
