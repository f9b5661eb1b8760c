/*
 * Declares suspending calls that exchange an authorization code for an access token and that
 * refresh one, each result wrapped in a Resource.
 */
package app.auth2

import app.idv.response.InitializeResponse
import app.network6.Resource

interface TokenRepository {

    suspend fun requestAccessToken(
         authCode: String,
         redirectUri: String,
         codeVerifier: String,
         clientId: String,
         tenantId: String
    ): Resource<InitializeResponse>



    /**
     * Unlike requestAccessToken, the client credentials and scope may be null here.
     */
    suspend fun refreshAccessToken(
        refreshToken: String,
        clientId: String?,
        clientSecret: String?,
        scope: String?
    ): Resource<InitializeResponse>


}
