/*
 * Makes the two BSOI two-factor calls through the inherited performCall and returns whatever
 * Serializable it yields, possibly null. fetch asks for an OTP resend with no request body.
 * fetchByKey sends the token inside a Validate2FARequest.
 */
package app.renrovel.auth

import androidx.browser.trusted.a_2
import app.network.RemoteDataSource
import com.sc.core_authentication.authProviders.bsoi.data.payload.Validate2FARequest
import com.sc.core_model.entities.bsoi.response.BaseBSOIResponse
import com.sc.core_model.enum_.BSOIEndpoint
import com.sc.core_network.util.BaseBSOIClient
import okhttp3.OkHttpClient as HttpClient2
import java.io.Serializable

class BsoiAuthClient(httpClient: HttpClient2) : BaseBSOIClient(httpClient),
    RemoteDataSource<Serializable?> {
    override suspend fun fetch(): Serializable? {
        // Each call passes a fresh BaseBSOIResponse and a new a_2, followed by false and three
        // nulls, the same trailing arguments as fetchByKey.
        return performCall(BSOIEndpoint.RESEND_OTP, null, BaseBSOIResponse(), a_2(), false, null, null, null)
    }

    override suspend fun fetchByKey(token: String): Serializable? {
        return performCall(
            BSOIEndpoint.VALIDATE_2FA_TOKEN,
            Validate2FARequest(token),
            BaseBSOIResponse(),
            a_2(),
            false,
            null,
            null,
            null
        )
    }

}
