/*
 * Contract for starting verification with a client config, locale, optional guide flag and
 * handler, and for reading device meta info.
 */
package app.idv.verify

import android.content.Context
import app.drabelio.DrabelioCallbackHandler
import com.sc.idv.constants.IDVLocale

interface IdvVerifier {
    fun startVerify(
        context: Context,
        clientCfg: String,
        locale: IDVLocale,
        withGuideType: Boolean?,
        handler: DrabelioCallbackHandler
    )
    fun getMetaInfo(context: Context): String
}
