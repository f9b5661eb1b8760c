/*
 * Saves every token it receives in secure storage under the pre-login refresh token key, so each
 * new token overwrites the previous one.
 */
package app.melvavo

import app.common.AppInfoProvider
import app.config5.CommonConfigProvider
import app.session3.AuthManager
import app.melvavo.session.MelvaVoDependencies
import storage.SecureStorage
import com.sc.connectivity.authentication.SecureStorageKeys.PRE_LOGIN_REFRESH_TOKEN

class PreLoginTokenSaver(
	    private val storageHelper: SecureStorage,
	    cslUseCase: MelvaVoDependencies,
	    private val commonConfigProvider: CommonConfigProvider,
	    private val buildConfigUtils: AppInfoProvider,
	    private val cslSessionManager: AuthManager
	) : TokenCallback
	{
	    init
	    {
	        // Construction calls each provider once and discards the results.
	        commonConfigProvider.appName
	        buildConfigUtils.getPackageName()
	    }

	    override fun onToken(token: String)
	    {
	        storageHelper.putString(PRE_LOGIN_REFRESH_TOKEN.value, token)
	    }
	}
