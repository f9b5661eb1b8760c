/*
 * Holds a Preferences DataStore supplied by its creator as private storage for session data.
 */
package app.session4

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

/**
 * DataStore-based session storage.
 */
class SessionStore(private val dataStore: DataStore<Preferences>) {

    companion object {
    }
}
