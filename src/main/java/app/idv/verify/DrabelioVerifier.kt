/*
 * Drives the ZLZFacade SDK through reflection to read device meta info and to start a verification
 * session. startVerify builds a ZLZRequest. It fills the request's zlzConfig field with the client
 * config plus a locale-specific face guide URL, and its bizConfig field with the context, the
 * locale and bundled asset names. It then wraps the handler in a dynamic IZLZCallback proxy and
 * calls start on the singleton facade. getMetaInfo creates its own facade instance rather than
 * using the singleton.
 */
package app.idv.verify

import android.content.Context
import app.drabelio.DrabelioCallbackHandler
import com.ap.drabelio.hummer.api.IZLZCallback
import com.ap.drabelio.hummer.api.ZLZFacade
import com.ap.drabelio.hummer.api.ZLZRequest
import com.sc.idv.constants.IDVLocale
import com.sc.idv.utils.ZlzCallBackImpl
import org.json.JSONObject
import java.lang.reflect.Constructor
import java.lang.reflect.Proxy

class DrabelioVerifier : IdvVerifier {
    override fun getMetaInfo(context: Context): String {
        // Any exception, including a reflective failure or a result that is not a String, yields
        // an empty string.
        return try {
            val clazz = ZLZFacade::class.java
            val constructor: Constructor<*> = clazz.getConstructor()
            val instance = constructor.newInstance()

            val getMetaInfo = clazz.getDeclaredMethod(
                "getMetaInfo",
                Context::class.java
            )
            getMetaInfo.isAccessible = true
            val result = getMetaInfo.invoke(instance, context.applicationContext)

            result as String
        } catch (e: Exception) {
            ""
        }

    }

    override fun startVerify(
        context: Context,
        clientCfg: String,
        locale: IDVLocale,
        withGuideType: Boolean?,
        handler: DrabelioCallbackHandler
    ) {
        val requestClass = ZLZRequest::class.java
        val requestConstructor: Constructor<*> = requestClass.getConstructor()
        val requestInstance = requestConstructor.newInstance()
        val configField = requestClass.getField("zlzConfig")
        // Only ZH_CN and ZH_HK get their own tag; every other locale falls back to en-US.
        val localeString = when (locale) {
            IDVLocale.ZH_CN -> "zh-CN"
            IDVLocale.ZH_HK -> "zh-HK"
            else -> "en-US"
        }

        // Throws JSONException if clientCfg is not a JSON object; startVerify catches nothing.
        val clientConfigObject = JSONObject(clientCfg)
        // A null withGuideType is treated like false.
        val faceGuideUrl = if (withGuideType == true) {
            "index.html?locale=$localeString&type=uob"
        } else {
            "index.html?locale=$localeString"
        }
        // Mutates the parsed config in place. For ZH_HK with withGuideType true,
        // factorContext.URL_FACE_GUIDE becomes index.html?locale=zh-HK&type=uob, and the whole
        // object is then stored as a string. getJSONObject throws when factorContext is missing.
        configField.set(
            requestInstance,
            clientConfigObject
                .put(
                    "factorContext",
                    clientConfigObject.getJSONObject("factorContext").put("URL_FACE_GUIDE", faceGuideUrl)
                )
                .toString()
        )

        requestClass.getField("bizConfig")
            .set(
                requestInstance,
                mapOf(
                    "zlzContext" to context,
                    "zlzLocale" to localeString,
                    "chameleon_config_path" to "config_realId_native.zip",
                    "h5_off_package_path" to "drabelio_intro_web.zip"
                )
            )

        val callbackImpl = ZlzCallBackImpl(DrabelioCallbackAdapter(handler))

        // The proxy forwards every IZLZCallback method call to callbackImpl's invoke.
        val callback = Proxy.newProxyInstance(
            IZLZCallback::class.java.classLoader,
            arrayOf(IZLZCallback::class.java),
            callbackImpl
        )

        val zlzFacadeClass = ZLZFacade::class.java
        val getInstanceMethod = zlzFacadeClass.getMethod("getInstance")
        // getInstance is called with a null receiver, as a static method.
        val zlzFacadeInstance = getInstanceMethod.invoke(null)

        val startMethod = zlzFacadeClass.getMethod(
            "start",
            requestClass,
            IZLZCallback::class.java
        )

        // Reflective failures here propagate to the caller, unlike in getMetaInfo.
        startMethod.invoke(zlzFacadeInstance, requestInstance, callback)
    }
}
