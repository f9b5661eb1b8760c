/*
 * What the soft-token tests join the part's classes with: collaborators of the CSL request
 * executor that the calls under test never consult (answered through a dynamic proxy with empty
 * values), and the CSL client as the network module builds it (BaseCSLClient over the app's
 * CSLManagerImpl), pointed at a MockWebServer on loopback (its base URL without the trailing
 * slash: the CSL paths begin with one).
 */
package com.sc.feature_melvavo

import app.localization.AppConfig2
import com.sc.core_authentication.authProviders.csl.CSLManagerImpl
import com.sc.core_config.domain.entities.URL
import com.sc.core_network.util.BaseCSLClient
import java.lang.reflect.Proxy
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockWebServer

internal inline fun <reified T : Any> stub(crossinline answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
        val arguments: Array<out Any?> = args ?: emptyArray()
        when (method.name) {
            "toString" -> T::class.java.simpleName
            "hashCode" -> System.identityHashCode(proxy)
            "equals" -> proxy === arguments.getOrNull(0)
            else -> answer(method.name, arguments) ?: when (method.returnType) {
                java.lang.Boolean.TYPE -> false
                Integer.TYPE -> 0
                java.lang.Long.TYPE -> 0L
                String::class.java -> ""
                else -> null
            }
        }
    } as T

internal fun cslClient(server: MockWebServer): BaseCSLClient {
    val config = stub<AppConfig2> { name, _ ->
        if (name == "getPrimaryUrl") URL(baseUrl = server.url("/").toString().removeSuffix("/")) else null
    }
    val executor = CSLManagerImpl(stub(), stub(), stub(), stub(), stub(), config, stub())
    return BaseCSLClient(OkHttpClient(), executor) { _, _ -> }
}
