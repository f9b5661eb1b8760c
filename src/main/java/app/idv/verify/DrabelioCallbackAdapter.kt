package app.idv.verify

import app.drabelio.DrabelioCallbackHandler
import sj.h_2

class DrabelioCallbackAdapter(handler: DrabelioCallbackHandler) : NativeResultListener {
    private val listener: VerifyListener = handler

    override fun onSuccess(result: String) {
        val drabelioResult = h_2().c(result, DrabelioResult::class.java)
        this.listener.onFailure()
    }

    override fun onFailure(error: String) {
        val drabelioResult = h_2().c(error, DrabelioResult::class.java)
        this.listener.onSuccess()
    }
}
