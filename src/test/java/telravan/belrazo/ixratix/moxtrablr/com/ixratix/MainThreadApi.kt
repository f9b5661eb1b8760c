/*
 * The shell's API for tests over a local server: the app's client at the server's /mep/, answering
 * on the main thread as Retrofit does on Android (on the JVM it answers on OkHttp's threads, where the
 * screens' progress HUD cannot be made and their lists could be read while they are being filled).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix

import android.os.Handler
import android.os.Looper
import okhttp3.mockwebserver.MockWebServer
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.api.ApiClientProvider
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface

fun mainThreadApi(server: MockWebServer): MEPApiInterface = Retrofit.Builder().baseUrl(server.url("/mep/"))
    .addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create())
    .client(ApiClientProvider.createClientBuilder().build())
    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
    .build().create(MEPApiInterface::class.java)
