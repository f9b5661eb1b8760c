/*
 * Bundles Drabelio launch parameters, including optional callbacks for scan start and scan
 * completion.
 */
package idv.core

import android.content.Context
import com.sc.idv.constants.IDVLocale

sealed class IdvLaunch {
  data class Drabelio(
    val context: Context,
    val locale: IDVLocale,
    val uwxReference: String,
    val clientCfg: String,
    val sdkCode: String?,
    val payloadVerifier: String?,
    val onScanStart: (() -> Unit)?,
    val onScanCompleted: (() -> Unit)?
  ): IdvLaunch() {
    /**
     * Shorter form leaves sdkCode, payloadVerifier and both scan callbacks null.
     */
    constructor(context: Context, locale: IDVLocale, uwxReference: String, clientCfg: String) :
      this(context, locale, uwxReference, clientCfg, null, null, null, null)
  }
}
