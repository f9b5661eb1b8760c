/*
 * Keeps the auth provider and server time manager as properties; mobileKeyManager is only a
 * constructor parameter and is not stored.
 */
package app.melvavo.session

import app.session3.ServerTimeManager
import auth.AuthProvider
import com.sc.feature_melvavo.mobileKeySDK.MobileKeyClient

class MelvaVoServerTimeSync(
    val authProvider: AuthProvider,
    val serverTimeManager: ServerTimeManager,
    val mobileKeyManager: MobileKeyClient
)
