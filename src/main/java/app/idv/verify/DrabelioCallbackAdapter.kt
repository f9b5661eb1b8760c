/*
 * Bridges NativeResultListener string callbacks to the handler, used as a VerifyListener. Each
 * payload is parsed as DrabelioResult JSON, then the matching argument-less listener method is
 * called.
 */
package app.idv.verify

import app.drabelio.DrabelioCallbackHandler
import app.drabelio.DrabelioResult
import com.google.gson.Gson

class DrabelioCallbackAdapter(handler: DrabelioCallbackHandler) : NativeResultListener {
    private val listener: VerifyListener = handler

    override fun onSuccess(result: String) {
        // fromJson throws JsonSyntaxException on malformed JSON, and then the listener is not
        // called.
        val drabelioResult = Gson().fromJson(result, DrabelioResult::class.java)
        this.listener.onSuccess()
    }

    override fun onFailure(error: String) {
        val drabelioResult = Gson().fromJson(error, DrabelioResult::class.java)
        this.listener.onFailure()
    }
}
