/*
 * Declares a Koin component taking an OkHttp client and a host name, neither stored as a property.
 */
package connectivity

import okhttp3.OkHttpClient
import org.koin.core.component.KoinComponent

class KoinClient(
    okHttpClient: OkHttpClient,
    hostname: String
) : KoinComponent {
    
}
