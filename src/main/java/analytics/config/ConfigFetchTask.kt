/*
 * A runnable that downloads analytics configuration with an HTTP GET and parses the body into
 * AnalyticsConfigs. It stores the result in the shared reference and then notifies the listener.
 * The connection is instrumented for Firebase Performance monitoring.
 */
package analytics.config

import analytics.ConfigsListener
import analytics.RestGateway
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.sc.analytics.model.AnalyticsConfigs
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.URL
import kotlin.jvm.internal.Ref

internal class ConfigFetchTask(
    private val restGateway: RestGateway,
    private val pageConfigPath: String,
    private val analyticsConfigs: Ref.ObjectRef<AnalyticsConfigs?>,
    private val configLoader: ConfigsListener
) : Runnable {

    override fun run() {
        // Stays null when the read fails, yet the parse and listener call below still run.
        var str: String? = null
        try {
            val url = URL(pageConfigPath)
            val con = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            con.requestMethod = "GET"

            if (con.responseCode == HttpURLConnection.HTTP_OK) {
                BufferedReader(InputStreamReader(con.inputStream)).use { br ->
                    val sb = StringBuffer()
                    var temp: String?
                    while (br.readLine().also { temp = it } != null) {
                        sb.append(temp)
                    }
                    str = sb.toString()
                }
                con.disconnect()
            } else {
                // A non-200 response is reported as an IOException, so run still stores the
                // reference and notifies the listener.
                throw IOException("response failed: ${con.responseCode}")
            }
        } catch (e: MalformedURLException) {
            e.printStackTrace()
        } catch (e: ProtocolException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // The result is written to the shared reference before the listener is called, so both see
        // the same value.
        analyticsConfigs.element = try {
            Gson().fromJson(str, AnalyticsConfigs::class.java)
        } catch (e: JsonParseException) {
            e.printStackTrace()
            null
        }
        configLoader.onConfigs(analyticsConfigs.element)
    }
}
